/*
 * Robolectric tests of the multi-picture frames, started through the menu's "2 pictures" and "4
 * pictures" choices. Each picture is given the way the gallery would give it. The test presses a
 * cell's text button and then "Change image", then answers the recorded request with the file URI
 * of a one-colour picture. Each cell is checked by the colour at the centre of its SandboxView
 * bitmap. Its position and size are checked through the layout params of the cell's parent.
 */
package com.telvivo.magzine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.gobal.blurframe.R;
import com.gobal.blurframe.UserSteps;
import com.lib.SandboxView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagazineFramesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	ActivityController<MainMagazineActivity> controller;

	@After
	public void closeEditor() {
		// The null check is needed because the test that only computes cells never starts an
		// editor.
		if (controller != null)
			controller.destroy();
	}

	MainMagazineActivity start(String choice) {
		controller = Robolectric.buildActivity(MainMagazineActivity.class, UserSteps.choose(choice)).setup();
		return controller.get();
	}

	// a picture of one colour, in a file
	Uri picture(int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = folder.newFile();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return Uri.fromFile(file);
	}

	// chooses picture textPic, presses "Change image" and answers as the gallery would
	static void pick(MainMagazineActivity activity, int textPic, Uri picture) {
		activity.findViewById(textPic).performClick();
		activity.findViewById(R.id.textChangeImage).performClick();
		// Takes the latest intent started for a result and answers it with RESULT_OK and the
		// picture URI as data, as if the user had chosen it. The clicks before it must have
		// started such a request, or the lookup fails.
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
	}

	// the colour of the picture in a cell, or null when it has none
	static Integer colorIn(CustomLayout cell) {
		// An empty cell has no child. Otherwise child 0 is the picture view, sampled at its
		// centre, which suffices because a one-colour picture has the same colour everywhere.
		if (cell.getChildCount() == 0)
			return null;
		Bitmap bitmap = ((SandboxView) cell.getChildAt(0)).getBitmap();
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	static FrameLayout.LayoutParams place(CustomLayout cell) {
		// The cell's position is set on its parent, so the parent's layout params hold the
		// margins.
		return (FrameLayout.LayoutParams) ((View) cell.getParent()).getLayoutParams();
	}

	@Test
	public void twoPictureFrameShowsEachPictureInItsCell() throws Exception {
		MainMagazineActivity activity = start("2 pictures");
		pick(activity, R.id.textPic1, picture(Color.RED));
		pick(activity, R.id.textPic2, picture(Color.BLUE));
		assertEquals(Color.RED, (int) colorIn(activity.layoutCustom1));
		assertEquals(Color.BLUE, (int) colorIn(activity.layoutCustom2));
		// With two pictures the cells stack vertically; for example, with a screen 320 x 480 the
		// lower cell starts at top 240 and is 320 x 240.
		int w = MainMagazineActivity.screenWidth, h = MainMagazineActivity.screenHeight / 2;
		assertEquals(0, place(activity.layoutCustom1).topMargin);
		assertEquals(h, place(activity.layoutCustom2).topMargin);
		assertEquals(w, place(activity.layoutCustom2).width);
		assertEquals(h, place(activity.layoutCustom2).height);
		// The picture in the second cell must cover its whole cell.
		assertTrue(activity.san2.getBitmap().getWidth() >= w && activity.san2.getBitmap().getHeight() >= h);
	}

	@Test
	public void fourPictureFrameFillsOnlyThePickedCell() throws Exception {
		MainMagazineActivity activity = start("4 pictures");
		// Only the third cell is given a picture, so the other three must stay empty.
		pick(activity, R.id.textPic3, picture(Color.RED));
		assertNull(colorIn(activity.layoutCustom1));
		assertNull(colorIn(activity.layoutCustom2));
		assertEquals(Color.RED, (int) colorIn(activity.layoutCustom3));
		assertNull(colorIn(activity.layoutCustom4));
		// Four pictures form a 2 by 2 grid, half the width and half the height apart, with cell 3
		// at the bottom left and cell 4 at the bottom right.
		int w = MainMagazineActivity.screenWidth / 2, h = MainMagazineActivity.screenHeight / 2;
		assertEquals(w, place(activity.layoutCustom2).leftMargin);
		assertEquals(0, place(activity.layoutCustom3).leftMargin);
		assertEquals(h, place(activity.layoutCustom3).topMargin);
		assertEquals(w, place(activity.layoutCustom4).leftMargin);
		assertEquals(h, place(activity.layoutCustom4).topMargin);
	}

	@Test
	public void onlyTheChosenPictureMovesUntilDone() throws Exception {
		MainMagazineActivity activity = start("2 pictures");
		pick(activity, R.id.textPic1, picture(Color.RED));
		pick(activity, R.id.textPic2, picture(Color.BLUE));
		// Pressing a picture's button enables only that picture's view for moving, and Done
		// disables both.
		activity.findViewById(R.id.textPic2).performClick();
		assertFalse(activity.san1.isEnabled());
		assertTrue(activity.san2.isEnabled());
		activity.findViewById(R.id.textDoneImage).performClick();
		assertFalse(activity.san1.isEnabled());
		assertFalse(activity.san2.isEnabled());
	}

	@Test
	public void unreadablePictureLeavesItsCellAsItWas() throws Exception {
		MainMagazineActivity activity = start("2 pictures");
		pick(activity, R.id.textPic1, picture(Color.RED));
		// The second pick names a missing file, so the cell must keep its red picture rather than
		// be cleared.
		pick(activity, R.id.textPic1, Uri.fromFile(new File(folder.getRoot(), "missing.png")));
		assertEquals(Color.RED, (int) colorIn(activity.layoutCustom1));
		assertNull(colorIn(activity.layoutCustom2));
	}

	@Test
	public void threePictureCellsHaveFourCornersFromIndexSeven() {
		// For index 7 and these sizes, every list that createListThree returns must hold exactly
		// four points.
		for (List<Point> cell : CalulatorMagazine.createListThree(7, 30, 20, 30, 20, 30, 20))
			assertEquals(4, cell.size());
	}
}
