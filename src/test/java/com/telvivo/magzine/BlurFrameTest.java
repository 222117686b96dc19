/*
 * Robolectric tests of the single-picture blur frame, started with the intent of the menu's "Blur
 * frame" choice plus a "link" extra naming a picture file. Native graphics mode is used so that
 * bitmaps hold real pixels for the colour checks. Most tests load a picture that is half black and
 * half white, and wait until layoutCustom2 holds one laid-out SandboxView. They then check the
 * blurred background in layoutCustom1, the frame styles, touch gestures and saving. The controller
 * is kept in a field so that each editor is destroyed after its test.
 */
package com.telvivo.magzine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gobal.blurframe.R;
import com.gobal.blurframe.SaveActivity;
import com.gobal.blurframe.UserSteps;
import com.lib.SandboxView;
import com.lib.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	ActivityController<MainMagazineActivity> controller;

	@After
	public void closeEditor() {
		controller.destroy();
	}

	// the blur frame as the menu starts it, given the picture at link
	MainMagazineActivity start(String link) {
		// The menu intent supplies type 1, and the link extra is added to it as given, even when
		// it is null.
		Intent intent = UserSteps.choose("Blur frame").putExtra("link", link);
		controller = Robolectric.buildActivity(MainMagazineActivity.class, intent).setup();
		return controller.get();
	}

	// a 40 x 40 picture, black on the left and white on the right
	String picture() throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		for (int y = 0; y < 40; y++)
			for (int x = 20; x < 40; x++)
				bitmap.setPixel(x, y, Color.WHITE);
		File file = folder.newFile("picture.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The picture is passed as a file URI string, which the editor reads through the link
		// extra.
		return Uri.fromFile(file).toString();
	}

	// the pixels of the middle row that are neither black nor white
	static int greys(Bitmap bitmap) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			int red = Color.red(bitmap.getPixel(x, bitmap.getHeight() / 2));
			// The limits 30 and 225 leave out near-black and near-white pixels, so only the
			// blended band of the row is counted.
			if (red > 30 && red < 225)
				count++;
		}
		return count;
	}

	SandboxView sharpPicture(MainMagazineActivity activity) throws Exception {
		// The picture view appears only after asynchronous loading and layout, so the test polls
		// until it is added and has a nonzero width.
		UserSteps.waitFor(() -> activity.layoutCustom2.getChildCount() == 1
				&& activity.layoutCustom2.getChildAt(0).getWidth() > 0);
		return (SandboxView) activity.layoutCustom2.getChildAt(0);
	}

	@Test
	public void pictureBecomesBlurredBackgroundAndSharpFrame() throws Exception {
		MainMagazineActivity activity = start(picture());
		SandboxView sharp = sharpPicture(activity);
		Bitmap background = ((SandboxView) activity.layoutCustom1.getChildAt(0)).getBitmap();
		// The blurred background must cover the whole screen in both directions.
		assertTrue(background.getWidth() >= MainMagazineActivity.screenWidth
				&& background.getHeight() >= MainMagazineActivity.screenHeight);
		// the blur softens the edge between black and white across a wide band
		assertTrue(greys(background) > background.getWidth() / 6);
		// The sharp copy must have fewer than a twentieth of its row grey, which holds it close to
		// a hard edge, while the background needs more than a sixth.
		assertTrue(greys(sharp.getBitmap()) < sharp.getBitmap().getWidth() / 20);
	}

	@Test
	public void unreadableLinkLeavesFrameWithoutPictures() throws Exception {
		// A file URI that does not exist: once the tasks finish, neither picture may have been
		// added and the latest dialog must no longer be showing.
		MainMagazineActivity activity = start(Uri.fromFile(new File(folder.getRoot(), "missing.png")).toString());
		UserSteps.finishTasks();
		assertEquals(0, activity.layoutCustom1.getChildCount());
		assertEquals(0, activity.layoutCustom2.getChildCount());
		assertTrue(!ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void styleButtonRebuildsFrame() throws Exception {
		MainMagazineActivity activity = start(null);
		// The editor offers 23 style choices even without a picture; pressing textStyle shows
		// them, and child 4 is the fifth style.
		assertEquals(23, activity.layout_style_contain.getChildCount());
		activity.findViewById(R.id.textStyle).performClick();
		activity.layout_style_contain.getChildAt(4).performClick();
		// style 5 holds the picture in a circle
		int w = MainMagazineActivity.screenWidth, h = MainMagazineActivity.screenHeight;
		// These are the centre and radius expected for style 5, as fractions of the screen. The
		// radius is truncated to whole pixels, so with a width of 320 it is 96 and the centre x is
		// 153.6, and each point must lie within 1.5 pixels of it.
		double cx = 0.48 * w, cy = 0.63 * h, r = (int) (0.3 * w);
		double left = w, right = 0, top = h, bottom = 0;
		for (Point point : activity.layoutCustom2.listPoint) {
			assertEquals(r, Math.hypot(point.x - cx, point.y - cy), 1.5);
			left = Math.min(left, point.x);
			right = Math.max(right, point.x);
			top = Math.min(top, point.y);
			bottom = Math.max(bottom, point.y);
		}
		// The spread of the points in x and in y must each equal the diameter within 2 pixels, so
		// the outline closes into a full circle rather than an arc.
		assertEquals(2 * r, right - left, 2);
		assertEquals(2 * r, bottom - top, 2);
	}

	@Test
	public void fullFrameStyleFitsSharpPictureToFrame() throws Exception {
		MainMagazineActivity activity = start(picture());
		activity.findViewById(R.id.textStyle).performClick();
		// Child 22 is the last of the 23 styles, and the test expects it to fill the whole frame,
		// so the sharp picture must then cover the screen too.
		activity.layout_style_contain.getChildAt(22).performClick();
		Bitmap sharp = sharpPicture(activity).getBitmap();
		assertTrue(sharp.getWidth() >= MainMagazineActivity.screenWidth
				&& sharp.getHeight() >= MainMagazineActivity.screenHeight);
	}

	/**
	 * Builds one event from x, y pairs, one pointer per pair with ids counting from 0, and sends
	 * it straight to the view. For example, touch(v, DOWN, 10, 20) gives a single pointer at (10,
	 * 20), and an odd trailing value is dropped by the integer division.
	 */
	static void touch(SandboxView view, int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static boolean white(SandboxView view, int x, int y) {
		// The view is rendered as it is drawn now, so this sees the picture after any move or
		// turn.
		return Util.getBitmapFromView(view).getPixel(x, y) == Color.WHITE;
	}

	@Test
	public void oneFingerDragMovesPictureAndTapAsksGallery() throws Exception {
		MainMagazineActivity activity = start(picture());
		SandboxView sharp = sharpPicture(activity);
		int cx = sharp.getWidth() / 2, cy = sharp.getHeight() / 2;
		// Before the drag the edge lies at the centre, with dark 8 pixels to the left and white 8
		// pixels to the right.
		assertTrue(!white(sharp, cx - 8, cy) && white(sharp, cx + 8, cy));
		touch(sharp, MotionEvent.ACTION_DOWN, cx, cy);
		// A drag of 40 pixels to the right must carry the edge to cx + 40.
		touch(sharp, MotionEvent.ACTION_MOVE, cx + 40, cy);
		touch(sharp, MotionEvent.ACTION_UP, cx + 40, cy);
		assertTrue(!white(sharp, cx + 32, cy) && white(sharp, cx + 48, cy));
		// Because the finger moved, the release must not count as a tap, so no gallery request may
		// follow.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// A press and release at the same point counts as a tap and must ask the gallery for a
		// picture with the view's request code.
		touch(sharp, MotionEvent.ACTION_DOWN, cx, cy);
		touch(sharp, MotionEvent.ACTION_UP, cx, cy);
		IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		assertEquals(SandboxView.REQUEST_CODE_GALLERY2, gallery.requestCode);
	}

	@Test
	public void twoFingersTurnPictureTheWayTheyTurn() throws Exception {
		SandboxView sharp = sharpPicture(start(picture()));
		int cx = sharp.getWidth() / 2, cy = sharp.getHeight() / 2;
		touch(sharp, MotionEvent.ACTION_DOWN, cx - 20, cy);
		// The second finger joins with pointer index 1 encoded in the index bits of the action.
		touch(sharp, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				cx - 20, cy, cx + 20, cy);
		// the fingers turn a quarter clockwise: the white right half turns to the bottom
		touch(sharp, MotionEvent.ACTION_MOVE, cx, cy - 20, cx, cy + 20);
		// The line between the fingers goes from (40, 0) to (0, 40), a quarter turn that is
		// clockwise when y points down, so white must end up below the centre and black above it.
		assertTrue(white(sharp, cx, cy + 10) && !white(sharp, cx, cy - 10));
	}

	@Test
	public void saveWritesJpegAndShowsIt() throws Exception {
		MainMagazineActivity activity = start(picture());
		sharpPicture(activity);
		activity.findViewById(R.id.textSave).performClick();
		// Saving runs in the background, so the test polls until an activity has been started
		// without taking it from the queue.
		UserSteps.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent saved = shadowOf(activity).getNextStartedActivity();
		assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
		File file = new File(saved.getStringExtra("linksave"));
		// The file must sit in BLURFRAME on external storage and start with the JPEG marker bytes
		// FF D8.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "BLURFRAME"), file.getParentFile());
		FileInputStream in = new FileInputStream(file);
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();

		// Opening the save screen with the same intent must show, as the first child of the
		// content view, an image of exactly the screen size.
		Activity shown = Robolectric.buildActivity(SaveActivity.class, saved).setup().get();
		ImageView image = (ImageView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(MainMagazineActivity.screenWidth, bitmap.getWidth());
		assertEquals(MainMagazineActivity.screenHeight, bitmap.getHeight());
	}

	@Test
	public void saveThatCannotWriteShowsNoSavedPicture() throws Exception {
		MainMagazineActivity activity = start(picture());
		sharpPicture(activity);
		// a file where the folder should be: the picture cannot be written
		File blocked = new File(Environment.getExternalStorageDirectory(), "BLURFRAME");
		// The parent folder is made first so that createNewFile can succeed, and the assert checks
		// that the blocking file is new.
		blocked.getParentFile().mkdirs();
		assertTrue(blocked.createNewFile());
		activity.findViewById(R.id.textSave).performClick();
		// After the background work ends, no screen may have been started.
		UserSteps.finishTasks();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
