/*
 * Builds and edits a photo frame: it sizes a white box to the screen from a background asset's
 * aspect ratio, fills it with picture cells, lays the background asset over them and saves the
 * result as a JPEG. The intent extras "type", "current_index_frame" and "link" choose the picture
 * count (1 to 4), the style index and, for type 1, the image to show. Type 1 draws the linked
 * image twice, as a blurred full-frame backdrop and a sharp copy inside a style outline, both
 * prepared off the UI thread by ResizeBitmapBlur. Types 2 to 4 make one cell per point list from
 * CalulatorMagazine and read their bitmaps from static fields of FrameTypeTowMagazine,
 * FrameTypeThreeMagazine and FrameTypeFourMagazine. Picking a style, or getting an image back from
 * the gallery, calls setupFrame again, which drops every view and rebuilds the frame from the
 * current fields. Saving renders layoutSave to a bitmap, writes it on a background task, may show
 * an interstitial ad and then opens SaveActivity with the saved path.
 */
package com.telvivo.magzine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gobal.blurframe.R;
import com.gobal.blurframe.SaveActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.SandboxView;
import com.lib.Util;
import com.lib.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainMagazineActivity extends Activity {
	// screen width and screen height

	public static int screenWidth = 1200;
	/**
	 * screenWidth and screenHeight are static and shared with ResizeBitmapBlur, which reads them
	 * on its worker thread; the defaults only hold until setupFrame overwrites both from the
	 * display width and the background's ratio, and initStyleFrame reads screenWidth, so
	 * setupFrame must run first.
	 */
	public static int screenHeight = 1900;

	// width / height ratio of the current background
	private float ratio;
	// root
	FrameLayout rootLayout;
	// sandboxview
	SandboxView san1;
	SandboxView san2;
	SandboxView san3;
	SandboxView san4;

	/**
	 * The picture cells; for type 1 only the first two are ever set, by setUpFrame1, while
	 * setUpFrameMagazine sets all four and leaves null those beyond the cell count.
	 */
	public CustomLayout layoutCustom1;
	public CustomLayout layoutCustom2;
	public CustomLayout layoutCustom3;
	public CustomLayout layoutCustom4;
	CustomLayout cusbackground_extra;

	/**
	 * Loaded once in onCreate and shown only by SaveThread after a successful save, and only if
	 * loading has finished by then.
	 */
	private InterstitialAd mInterstitialAd;

	// animation
	Animation rotateAction;
	Animation moveUpAction;
	Animation remindAction;

	// text text
	TextView pic1Text;
	TextView pic2Text;
	TextView pic3Text;
	TextView pic4Text;

	// choice 1 2 3 4
	private int pictureSelected = 0;

	/**
	 * Style index within the current type: setUpFrame1 builds layers for 1 to 23, initStyleFrame
	 * offers 23, 14, 2 or 1 buttons for types 1 to 4, and a button click replaces it before
	 * setupFrame rebuilds. It also forms the asset name, so it must match an existing
	 * "<type>_ma_background<index>.png" asset.
	 */
	private int indexframeSelect;

	// layout_frame_select
	LinearLayout layout_frame_feature;
	// linearlayout image feature
	LinearLayout layout_image_feature;
	// frame select
	LinearLayout layout_style;
	// layout style select
	LinearLayout layout_style_contain;
	// type background
	private int typeFrame;

	// layout that gets saved
	FrameLayout layoutSave;
	// link
	String linkImage;

	/**
	 * Reads the intent extras, hides the panels that start closed, prepares the animations, builds
	 * the frame and starts the ad load; the defaults are type 1 and style 1, and a missing "link"
	 * leaves linkImage null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, since the platform
		// rejects the request once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_magazine_main);
		// type backgroud
		typeFrame = getIntent().getIntExtra("type", 1);
		// index resize bg
		indexframeSelect = getIntent().getIntExtra("current_index_frame", 1);
		// linkimage
		linkImage = getIntent().getStringExtra("link");
		// inti
		rootLayout = (FrameLayout) findViewById(R.id.FrameLayout1);
		layout_frame_feature = (LinearLayout) findViewById(R.id.layout_frame);
		layout_image_feature = (LinearLayout) findViewById(R.id.layout_item_image);
		// Only the frame tool panel is visible at start; doActionChoiceImage and the style label
		// swap panels later.
		layout_image_feature.setVisibility(View.GONE);
		layout_style = (LinearLayout) findViewById(R.id.layoutStyle);
		layout_style_contain = (LinearLayout) findViewById(R.id.layoutStyleContain);
		layout_style.setVisibility(View.GONE);

		// inti animation
		rotateAction = AnimationUtils.loadAnimation(this,
				R.anim.clockwise_rotate);
		// REVERSE with one repeat plays the rotation forward and then back, so a picked cell ends
		// where it started.
		rotateAction.setRepeatMode(Animation.REVERSE);
		rotateAction.setRepeatCount(1);

		// Pulses the first label without end, 1000 ms each way, as a prompt until
		// doActionChoiceImage clears it on the first pick.
		remindAction = AnimationUtils.loadAnimation(this, R.anim.scale_up);
		remindAction.setDuration(1000);
		remindAction.setRepeatCount(Animation.INFINITE);
		remindAction.setRepeatMode(Animation.REVERSE);

		moveUpAction = AnimationUtils.loadAnimation(this, R.anim.move);
		// init
		pic1Text = (TextView) findViewById(R.id.textPic1);
		pic2Text = (TextView) findViewById(R.id.textPic2);
		pic3Text = (TextView) findViewById(R.id.textPic3);
		pic4Text = (TextView) findViewById(R.id.textPic4);
		
		
		// The labels shown match the picture count: type 1 keeps only pic1Text, 2 keeps two, 3
		// keeps three, and 4 or any other value keeps all four.
		if (typeFrame == 3)
		{
			pic4Text.setVisibility(View.GONE);
		}
		
		if (typeFrame == 2)
		{
			pic4Text.setVisibility(View.GONE);
			pic3Text.setVisibility(View.GONE);
		}

		if (typeFrame == 1)
		{
			pic4Text.setVisibility(View.GONE);
			pic3Text.setVisibility(View.GONE);
			pic2Text.setVisibility(View.GONE);
		}
		
		
		// loadAnimation for text
		pic1Text.startAnimation(remindAction);

		// setuplayout frame
		setupFrame();
		// init style
		initStyleFrame();

		// set enabled image
		if (san1 != null) {
			// Every SandboxView starts disabled so none reacts until its label is chosen; for type
			// 1 these fields stay null and nothing is done here.
			san1.setEnabled(false);
		}
		if (san2 != null) {
			san2.setEnabled(false);
		}
		if (san3 != null) {
			san3.setEnabled(false);
		}
		if (san4 != null) {
			san4.setEnabled(false);
		}
		// ad mobi

		mInterstitialAd = new InterstitialAd(this);
		// The request starts here so the ad has time to load before the first save.
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * Calls destroy on all four frame-type classes, whose static bitmaps setUpFrameMagazine reads,
	 * once this screen goes away.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FrameTypeFourMagazine.destroy();
		FrameTypeThreeMagazine.destroy();
		FrameTypeTowMagazine.destroy();
		FrameTypeOneMagazine.destroy();
	}

	/**
	 * Only delegates to the default back handling, which finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	// back Frame or background
	public void doActionChangeBackground(View view) {
		// Handles the style panel's Done label: it closes the style panel and slides the frame
		// tools back in; other ids are ignored.
		switch (view.getId()) {
		case R.id.textDoneChangeStyle:
			layout_style.setVisibility(View.GONE);
			layout_frame_feature.setVisibility(View.VISIBLE);
			layout_frame_feature.startAnimation(moveUpAction);
			break;
		default:
			break;
		}
	}

	// Select Style Frame
	public void doActionFrameFuture(View view) {
		// The style label swaps the frame tools for the style panel; no animation plays on this
		// path.
		switch (view.getId()) {
		case R.id.textStyle:
			layout_frame_feature.setVisibility(View.GONE);
			layout_style.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// select image future
	public void doActionImageFuture(View view) {
		// Two independent switches run on the same id: Done closes the image panel, turns every
		// label white and disables every SandboxView, while the change-image label opens the
		// gallery.
		switch (view.getId()) {
		case R.id.textDoneImage:
			layout_image_feature.setVisibility(View.GONE);
			layout_frame_feature.setVisibility(View.VISIBLE);
			layout_frame_feature.startAnimation(moveUpAction);

			// reset text colors
			if (pic1Text != null) {
				pic1Text.setTextColor(Color.WHITE);
			}

			if (pic2Text != null) {
				pic2Text.setTextColor(Color.WHITE);
			}

			if (pic3Text != null) {
				pic3Text.setTextColor(Color.WHITE);
			}

			if (pic4Text != null) {
				pic4Text.setTextColor(Color.WHITE);
			}

			if (san1 != null) {
				san1.setEnabled(false);
			}
			if (san2 != null) {
				san2.setEnabled(false);
			}
			if (san3 != null) {
				san3.setEnabled(false);
			}
			if (san4 != null) {
				san4.setEnabled(false);
			}
			break;
		default:
			break;
		}

		switch (view.getId()) {
		case R.id.textChangeImage:
			// do action change image browser
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// pictureSelected (0 to 4) is passed as the request code, but onActivityResult reads
			// the field itself, so the image goes to whichever cell was picked last when the
			// result comes back.
			startActivityForResult(intent, pictureSelected);

			break;
		default:
			break;
		}

	}
	

	// action svae and back

	public void doActionSaveAndBack(View view) {
		// Save captures layoutSave, which holds only the frame layers; the capture runs on the UI
		// thread and only the file write moves to SaveThread.
		switch (view.getId()) {
		case R.id.textSave:
			Bitmap bitmap = Util.getBitmapFromView(layoutSave);
			new SaveThread(bitmap, true).execute();
			break;
		case R.id.textBack:
			finish();
			break;
		}
	}

	// action choice image
	public void doActionChoiceImage(View view) {
		// Handles a tap on a picture label: stops the first label's pulse, opens the image panel
		// in place of the frame tools, then makes the chosen cell the only one that takes input.
		// Example: tapping textPic3 turns pic3Text green and the others white, rotates
		// layoutCustom3 once, enables only san3 and sets pictureSelected to 3.
		final int id = view.getId();

		// clear rotate text

		pic1Text.clearAnimation();

		layout_image_feature.setVisibility(View.VISIBLE);
		layout_frame_feature.setVisibility(View.GONE);
		layout_image_feature.startAnimation(moveUpAction);
		layout_style.setVisibility(View.GONE);

		switch (id) {
		case R.id.textPic1:

			if (pic1Text != null) {
				pic1Text.setTextColor(Color.GREEN);
			}

			if (pic2Text != null) {
				pic2Text.setTextColor(Color.WHITE);
			}
			if (pic3Text != null) {
				pic3Text.setTextColor(Color.WHITE);
			}
			if (pic4Text != null) {
				pic4Text.setTextColor(Color.WHITE);
			}

			if (layoutCustom1 != null) {
				layoutCustom1.startAnimation(rotateAction);
			}
			if (san1 != null) {
				san1.setEnabled(true);
			}
			if (san2 != null) {
				san2.setEnabled(false);
			}
			if (san3 != null) {
				san3.setEnabled(false);
			}
			if (san4 != null) {
				san4.setEnabled(false);
			}

			// The 1-based cell number read by onActivityResult; it stays 0 until a label is
			// picked, and ids outside the four labels leave it unchanged.
			pictureSelected = 1;
			break;
		case R.id.textPic2:

			if (pic2Text != null) {
				pic2Text.setTextColor(Color.GREEN);
			}

			if (pic1Text != null) {
				pic1Text.setTextColor(Color.WHITE);
			}
			if (pic3Text != null) {
				pic3Text.setTextColor(Color.WHITE);
			}
			if (pic4Text != null) {
				pic4Text.setTextColor(Color.WHITE);
			}

			if (layoutCustom2 != null) {
				layoutCustom2.startAnimation(rotateAction);
			}
			if (san1 != null) {
				san1.setEnabled(false);
			}
			if (san2 != null) {
				san2.setEnabled(true);
			}
			if (san3 != null) {
				san3.setEnabled(false);
			}
			if (san4 != null) {
				san4.setEnabled(false);
			}

			pictureSelected = 2;

			break;
		case R.id.textPic3:
			if (pic3Text != null) {
				pic3Text.setTextColor(Color.GREEN);
			}

			if (pic2Text != null) {
				pic2Text.setTextColor(Color.WHITE);
			}
			if (pic1Text != null) {
				pic1Text.setTextColor(Color.WHITE);
			}
			if (pic4Text != null) {
				pic4Text.setTextColor(Color.WHITE);
			}

			if (layoutCustom3 != null) {
				layoutCustom3.startAnimation(rotateAction);
			}
			if (san1 != null) {
				san1.setEnabled(false);
			}
			if (san2 != null) {
				san2.setEnabled(false);
			}
			if (san3 != null) {
				san3.setEnabled(true);
			}
			if (san4 != null) {
				san4.setEnabled(false);
			}

			pictureSelected = 3;

			break;
		case R.id.textPic4:
			if (pic4Text != null) {
				pic4Text.setTextColor(Color.GREEN);
			}

			if (pic2Text != null) {
				pic2Text.setTextColor(Color.WHITE);
			}
			if (pic3Text != null) {
				pic3Text.setTextColor(Color.WHITE);
			}
			if (pic1Text != null) {
				pic1Text.setTextColor(Color.WHITE);
			}

			if (layoutCustom4 != null) {
				layoutCustom4.startAnimation(rotateAction);
			}
			if (san1 != null) {
				san1.setEnabled(false);
			}
			if (san2 != null) {
				san2.setEnabled(false);
			}
			if (san3 != null) {
				san3.setEnabled(false);
			}
			if (san4 != null) {
				san4.setEnabled(true);
			}

			pictureSelected = 4;

			break;
		default:
			break;
		}

	}

	// setup frame

	public void setupFrame() {
		// Rebuilds the frame from scratch: it loads the background asset for typeFrame and
		// indexframeSelect, sizes the frame from the display width and the asset's ratio, replaces
		// rootLayout's content with a fresh layoutSave, fills it with cells, then adds the
		// background layer last.
		Display display = getWindowManager().getDefaultDisplay();
		float percent = 0.9f;

		// Example: type 2 with style 5 loads "2_ma_background5.png".
		String namebg = typeFrame + "_ma_background" + indexframeSelect
				+ ".png";
		Bitmap bitmap = Util.getBitmapFromAsset(getApplicationContext(),
				namebg);
		// Width over height of the asset; landscape assets (ratio above 1) get 98% of the display
		// width instead of 90%.
		ratio = (float) bitmap.getWidth() / bitmap.getHeight();
		if (ratio > 1) {
			percent = 0.98f;
		}

		// Height follows the asset's shape. Example: display width 1080 and an 800x1200 asset give
		// ratio 0.667, width (int)(1080*0.9)=972 and height 972/0.667, about 1458; a 1200x800
		// asset gives ratio 1.5, width 1058 and height 705.
		screenWidth = (int) (display.getWidth() * percent);

		screenHeight = (int) (display.getWidth() * percent / ratio);

		// Every earlier layer, picture and SandboxView goes with this, so the old frame never
		// stays under the new one.
		rootLayout.removeAllViews();

		// this layout is copy of framelayout of root
		layoutSave = new FrameLayout(this);
		// Centred in rootLayout at exactly the computed size; every later layer of the frame is
		// added to this view.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				screenWidth, screenHeight);
		params.gravity = Gravity.CENTER;
		layoutSave.setBackgroundColor(Color.WHITE);
		layoutSave.setLayoutParams(params);
		rootLayout.addView(layoutSave);

		// type frame one
		if (typeFrame == 1)
			setUpFrame1();
		else
			setUpFrameMagazine();
		// set up frame
		addFrameMagazine();
	}

	/**
	 * Type 1 setup: layoutframe1 holds layoutCustom1, a full-frame rectangle that receives the
	 * blurred backdrop, and layoutframe2 holds layoutCustom2, whose point list outlines where the
	 * sharp copy shows. Only style indices 1 to 23 build the layers; outline coordinates are
	 * fractions of the frame size, truncated to int.
	 */
	public void setUpFrame1() {
		// create list point
		List<Point> list = new ArrayList<Point>();
		// list is the backdrop outline and list1 the picture outline; points are added in order
		// around the shape.
		List<Point> list1 = new ArrayList<Point>();
		// group block picture

		FrameLayout layoutframe1 = null;
		FrameLayout layoutframe2 = null;

		if (indexframeSelect == 1) {
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// The backdrop outline is the same four frame corners in every branch: (0,0), (w,0),
			// (w,h), (0,h).
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, (int) (0.017 * screenWidth),
					(int) (0.22 * screenHeight), (int) (0.45 * screenWidth),
					(int) (0.35 * screenHeight));
			// list 2
			list1.add(new Point(0, 0));
			// Style 1 is the one branch whose second layer is smaller than the frame: it is
			// created with offsets 0.017w and 0.22h and size 0.45w by 0.35h, and list1 is in that
			// layer's own coordinates. With w=972 and h=1458 the corners are (0,0), (437,0),
			// (437,510), (0,510).
			list1.add(new Point((int) (0.45 * screenWidth), 0));
			list1.add(new Point((int) (0.45 * screenWidth),
					(int) (0.35 * screenHeight)));
			list1.add(new Point(0, (int) (0.35 * screenHeight)));

		}

		// end frame index 1

		if (indexframeSelect == 2) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.12 * screenWidth),
					(int) (0.35 * screenHeight)));
			// From style 2 on both layers cover the whole frame and list1 is in frame coordinates;
			// here it is a tilted quadrilateral whose first corner, for w=972 and h=1458, is
			// (116,510).
			list1.add(new Point((int) (0.81 * screenWidth),
					(int) (0.28 * screenHeight)));
			list1.add(new Point((int) (0.91 * screenWidth),
					(int) (0.93 * screenHeight)));
			list1.add(new Point((int) (0.22 * screenWidth),
					(int) (0.99 * screenHeight)));

		}

		// end frame index 2

		if (indexframeSelect == 3) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.08 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.08 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.85 * screenHeight)));
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.85 * screenHeight)));

		}

		// end frame index 3

		if (indexframeSelect == 4) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.32 * screenWidth),
					(int) (0.19 * screenHeight)));
			list1.add(new Point((int) (0.88 * screenWidth),
					(int) (0.2 * screenHeight)));
			list1.add(new Point((int) (0.88 * screenWidth),
					(int) (0.85 * screenHeight)));
			list1.add(new Point((int) (0.32 * screenWidth),
					(int) (0.85 * screenHeight)));

		}

		// end frame index 4

		if (indexframeSelect == 5) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// Styles 5 and 6 replace list1 with the list Util.getListCircle returns for 0.48w,
			// 0.63h and 0.3w (style 6: 0.5w, 0.65h and 0.33w) instead of listing corners.
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1 = Util.getListCircle((int) (0.48 * screenWidth),
					(int) (0.63 * screenHeight), (int) (0.3 * screenWidth));
		}

		// end frame index 5

		if (indexframeSelect == 6) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1 = Util.getListCircle((int) (0.5 * screenWidth),
					(int) (0.65 * screenHeight), (int) (0.33 * screenWidth));
		}

		// end frame index 6

		if (indexframeSelect == 7) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.14 * screenWidth),
					(int) (0.4 * screenHeight)));
			// Style 7 uses seven points and style 8 five, so an outline need not be a
			// quadrilateral.
			list1.add(new Point((int) (0.22 * screenWidth),
					(int) (0.29 * screenHeight)));
			list1.add(new Point((int) (0.22 * screenWidth),
					(int) (0.25 * screenHeight)));
			list1.add(new Point((int) (0.35 * screenWidth),
					(int) (0.25 * screenHeight)));
			list1.add(new Point((int) (0.46 * screenWidth),
					(int) (0.4 * screenHeight)));
			list1.add(new Point((int) (0.46 * screenWidth),
					(int) (0.95 * screenHeight)));
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.95 * screenHeight)));
		}
		// end index 7

		if (indexframeSelect == 8) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.14 * screenWidth),
					(int) (0.25 * screenHeight)));
			list1.add(new Point((int) (0.85 * screenWidth),
					(int) (0.25 * screenHeight)));
			list1.add(new Point((int) (0.85 * screenWidth),
					(int) (0.5 * screenHeight)));
			list1.add(new Point((int) (0.5 * screenWidth),
					(int) (0.63 * screenHeight)));
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.55 * screenHeight)));
		}
		// end index 8

		if (indexframeSelect == 9) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.29 * screenWidth),
					(int) (0.15 * screenHeight)));
			list1.add(new Point((int) (0.92 * screenWidth),
					(int) (0.15 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.75 * screenHeight)));
			list1.add(new Point((int) (0.27 * screenWidth),
					(int) (0.75 * screenHeight)));
		}

		// end index 9

		if (indexframeSelect == 10) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.06 * screenWidth),
					(int) (0.26 * screenHeight)));
			list1.add(new Point((int) (0.83 * screenWidth),
					(int) (0.16 * screenHeight)));
			list1.add(new Point((int) (0.92 * screenWidth),
					(int) (0.69 * screenHeight)));
			list1.add(new Point((int) (0.17 * screenWidth),
					(int) (0.78 * screenHeight)));
		}

		// end index 10

		if (indexframeSelect == 11) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.03 * screenWidth),
					(int) (0.28 * screenHeight)));
			// Style 11 reaches both side edges: its right points use screenWidth itself and its
			// last point has x 0.
			list1.add(new Point(screenWidth, (int) (0.32 * screenHeight)));
			list1.add(new Point(screenWidth, (int) (0.8 * screenHeight)));
			list1.add(new Point((int) (screenWidth * 0),
					(int) (0.78 * screenHeight)));
		}

		// end index 11

		if (indexframeSelect == 12) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.14 * screenWidth),
					(int) (0.34 * screenHeight)));
			// Style 12 traces ten points clockwise on screen from the upper left.
			list1.add(new Point((int) (0.4 * screenWidth),
					(int) (0.36 * screenHeight)));
			list1.add(new Point((int) (0.65 * screenWidth),
					(int) (0.32 * screenHeight)));
			list1.add(new Point((int) (0.88 * screenWidth),
					(int) (0.32 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.5 * screenHeight)));
			list1.add(new Point((int) (0.8 * screenWidth),
					(int) (0.6 * screenHeight)));
			list1.add(new Point((int) (0.78 * screenWidth),
					(int) (0.65 * screenHeight)));
			list1.add(new Point((int) (0.5 * screenWidth),
					(int) (0.8 * screenHeight)));
			list1.add(new Point((int) (0.2 * screenWidth),
					(int) (0.68 * screenHeight)));
			list1.add(new Point((int) (0.12 * screenWidth),
					(int) (0.5 * screenHeight)));
		}

		// end index 12
		if (indexframeSelect == 13) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point(0, 0));
			// Styles 13 and 23 let the sharp copy fill the whole frame, the same outline as the
			// backdrop.
			list1.add(new Point(screenWidth, 0));
			list1.add(new Point(screenWidth, screenHeight));
			list1.add(new Point(0, screenHeight));
		}

		// end index 13

		if (indexframeSelect == 14) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.17 * screenHeight)));
			list1.add(new Point((int) (0.84 * screenWidth),
					(int) (0.17 * screenHeight)));
			list1.add(new Point((int) (0.84 * screenWidth),
					(int) (0.72 * screenHeight)));
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.72 * screenHeight)));
		}
		// end index 14

		if (indexframeSelect == 15) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.13 * screenWidth),
					(int) (0.42 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.42 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.84 * screenHeight)));
			list1.add(new Point((int) (0.13 * screenWidth),
					(int) (0.84 * screenHeight)));
		}
		// end index 15

		// index16
		if (indexframeSelect == 16) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.08 * screenHeight)));
			list1.add(new Point((int) (0.84 * screenWidth),
					(int) (0.08 * screenHeight)));
			list1.add(new Point((int) (0.84 * screenWidth),
					(int) (0.76 * screenHeight)));
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.76 * screenHeight)));
		}

		// end index 16

		if (indexframeSelect == 17) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.45 * screenHeight)));
			list1.add(new Point((int) (0.82 * screenWidth),
					(int) (0.45 * screenHeight)));
			list1.add(new Point((int) (0.82 * screenWidth),
					(int) (0.86 * screenHeight)));
			list1.add(new Point((int) (0.16 * screenWidth),
					(int) (0.86 * screenHeight)));
		}

		// end index 17

		if (indexframeSelect == 18) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.1 * screenWidth),
					(int) (0.48 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.48 * screenHeight)));
			list1.add(new Point((int) (0.9 * screenWidth),
					(int) (0.9 * screenHeight)));
			list1.add(new Point((int) (0.1 * screenWidth),
					(int) (0.9 * screenHeight)));
		}

		// end index 18

		if (indexframeSelect == 19) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.22 * screenWidth),
					(int) (0.31 * screenHeight)));
			list1.add(new Point((int) (0.82 * screenWidth),
					(int) (0.31 * screenHeight)));
			list1.add(new Point((int) (0.82 * screenWidth),
					(int) (0.92 * screenHeight)));
			list1.add(new Point((int) (0.22 * screenWidth),
					(int) (0.92 * screenHeight)));
		}

		// end index 19

		if (indexframeSelect == 20) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.15 * screenHeight)));
			list1.add(new Point((int) (0.85 * screenWidth),
					(int) (0.15 * screenHeight)));
			list1.add(new Point((int) (0.85 * screenWidth),
					(int) (0.62 * screenHeight)));
			list1.add(new Point((int) (0.15 * screenWidth),
					(int) (0.6 * screenHeight)));
		}

		// end index 20

		if (indexframeSelect == 21) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point(0, (int) (0.05 * screenHeight)));
			// Style 21 is the full frame except that its top-left corner drops to 5% of the
			// height.
			list1.add(new Point(screenWidth, 0));
			list1.add(new Point(screenWidth, screenHeight));
			list1.add(new Point(0, screenHeight));
		}
		// end index 21

		if (indexframeSelect == 22) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point((int) (0.2 * screenWidth),
					(int) (0.45 * screenHeight)));
			list1.add(new Point((int) (0.8 * screenWidth),
					(int) (0.45 * screenHeight)));
			list1.add(new Point((int) (0.8 * screenWidth),
					(int) (0.951 * screenHeight)));
			list1.add(new Point((int) (0.2 * screenWidth),
					(int) (0.95 * screenHeight)));
		}
		// end index 22

		if (indexframeSelect == 23) {
			// cox relative with screen base
			layoutframe1 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			list.add(new Point(0, 0));
			list.add(new Point(screenWidth + 0, 0));
			list.add(new Point(screenWidth + 0, screenHeight + 0));
			list.add(new Point(0, screenHeight + 0));

			// list1
			layoutframe2 = Util.createLayer(this, 0, 0,
					screenWidth, screenHeight);
			// list 2
			list1.add(new Point(0, 0));
			list1.add(new Point(screenWidth, 0));
			list1.add(new Point(screenWidth, screenHeight));
			list1.add(new Point(0, screenHeight));
		}

		// end index 23

		// Custom layout add to layout frame main
		layoutCustom1 = new CustomLayout(this, list, Color.DKGRAY);
		layoutframe1.addView(layoutCustom1);
		// layout custom two
		layoutCustom2 = new CustomLayout(this, list1, Color.DKGRAY);
		layoutframe2.addView(layoutCustom2);

		// add both layers to the saved layout
		layoutSave.addView(layoutframe1);
		// layoutframe2 is added after layoutframe1, so the sharp picture draws over the blurred
		// backdrop; addFrameMagazine later adds the background asset above both.
		layoutSave.addView(layoutframe2);
		// Type 1 frames get a black base in place of the white that setupFrame set.
		layoutSave.setBackgroundColor(Color.BLACK);

		// With no "link" extra and no gallery result the cells stay empty; otherwise both bitmaps
		// load in the background and are added when ready.
		if (linkImage != null) {
			new ResizeBitmapBlur(layoutCustom1,
					layoutCustom2, indexframeSelect, linkImage).execute();
		}
	}

	// frames of 2, 3 and 4 pictures: one cell a picture, in the sizes prepareImage gives
	public void setUpFrameMagazine() {
		// Types 2 to 4: each point list becomes one cell in its own layer, with a SandboxView
		// holding the matching static bitmap when that bitmap is set. Type 2 uses full-width
		// cells; types 3 and 4 use half-width cells.
		int w = typeFrame == 2 ? screenWidth : screenWidth / 2;
		// h is half the frame height for every type, so each type lays its cells in two rows.
		int h = screenHeight / 2;
		List<List<Point>> lists;
		Bitmap[] bitmaps;
		if (typeFrame == 2) {
			// Each cell's width and height are passed once per cell; lists.get(i) pairs with
			// bitmaps[i], so the list count must not exceed the bitmap array length of 2, 3 or 4.
			lists = CalulatorMagazine.createListTwo(indexframeSelect, w, h, w, h);
			bitmaps = new Bitmap[] { FrameTypeTowMagazine.bitmap1,
					FrameTypeTowMagazine.bitmap2 };
		} else if (typeFrame == 3) {
			lists = CalulatorMagazine.createListThree(indexframeSelect, w, h, w,
					h, w, h);
			bitmaps = new Bitmap[] { FrameTypeThreeMagazine.bitmap1,
					FrameTypeThreeMagazine.bitmap2, FrameTypeThreeMagazine.bitmap3 };
		} else {
			lists = CalulatorMagazine.createListFour(indexframeSelect, w, h, w,
					h, w, h, w, h);
			bitmaps = new Bitmap[] { FrameTypeFourMagazine.bitmap1,
					FrameTypeFourMagazine.bitmap2, FrameTypeFourMagazine.bitmap3,
					FrameTypeFourMagazine.bitmap4 };
		}
		// Arrays of four let the four fields be filled the same way; slots past lists.size() stay
		// null, which the null checks in the label handlers allow for.
		CustomLayout[] cells = new CustomLayout[4];
		SandboxView[] sans = new SandboxView[4];
		// With w=486 and h=729 the grid offsets put cell 1 at (486,0), cell 2 at (0,729) and cell
		// 3 at (486,729); for type 2 cell 1 sits at (0,729).
		for (int i = 0; i < lists.size(); i++) {
			// type 2 stacks its cells, types 3 and 4 fill them in reading order
			FrameLayout layoutframe = Util.createLayer(this,
					typeFrame == 2 ? 0 : (i % 2) * w,
					typeFrame == 2 ? i * h : (i / 2) * h, w, h);
			cells[i] = new CustomLayout(this, lists.get(i), Color.DKGRAY);
			layoutframe.addView(cells[i]);
			// A cell whose bitmap is still null is left empty and its san slot stays null.
			if (bitmaps[i] != null) {
				sans[i] = new SandboxView(this, bitmaps[i]);
				cells[i].addView(sans[i]);
			}
			layoutSave.addView(layoutframe);
		}
		// Rebinding the fields lets doActionChoiceImage and the Done handler reach the new cells
		// after each rebuild.
		layoutCustom1 = cells[0];
		layoutCustom2 = cells[1];
		layoutCustom3 = cells[2];
		layoutCustom4 = cells[3];
		san1 = sans[0];
		san2 = sans[1];
		san3 = sans[2];
		san4 = sans[3];
	}

	// class asynctask bluring bitmap

	public class ResizeBitmapBlur extends AsyncTask<Void, Void, Void> {
		/**
		 * bit1 becomes the blurred backdrop and bitS the sharp copy; both are written on the
		 * worker thread and read in onPostExecute.
		 */
		Bitmap bitS;
		Bitmap bit1;
		String linkImage;
		CustomLayout parent;
		CustomLayout child;
		int index = 0;

		public ProgressDialog showLoading;

		/**
		 * Creates the non-cancelable dialog once and reuses it on later calls.
		 */
		public void showDialog() {
			if (showLoading == null) {
				showLoading = new ProgressDialog(MainMagazineActivity.this);
				showLoading.setCancelable(false);
			}
			showLoading.show();
		}

		/**
		 * parent receives the backdrop and child the sharp copy; index picks the sharp copy's
		 * size.
		 */
		public ResizeBitmapBlur(CustomLayout parent, CustomLayout child,
				int index, String linkImage) {
			this.parent = parent;
			this.child = child;
			this.linkImage = linkImage;
			this.index = index;
		}

		/**
		 * Runs on the UI thread: it closes the dialog, then adds both SandboxViews only if the
		 * first decode worked; a failed decode leaves both cells empty.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (showLoading.isShowing())
				showLoading.dismiss();
			// bit1 non-null means the first decode succeeded; bitS comes from a second decode and
			// is passed as it is.
			if (bit1 != null) {
				SandboxView view1 = new SandboxView(MainMagazineActivity.this,
						bit1);
				parent.addView(view1);
				SandboxView view2 = new SandboxView(MainMagazineActivity.this,
						bitS);
				child.addView(view2);
			}

		}

		/**
		 * Shows the dialog before the work starts, so showLoading exists when onPostExecute checks
		 * it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show diaglog
			showDialog();
		}

		/**
		 * Decodes linkImage twice from the same URI, once per output, and returns early with
		 * nothing set if the first decode gives null.
		 */
		@Override
		protected Void doInBackground(Void... params) {

			Uri path = Uri.parse(linkImage);
			bit1 = Utils.getBitmapFromLink(getApplicationContext(), path);
			if (bit1 == null)
				return null;
			// Blurring a copy shrunk to a fifth costs less and softens more; example: a 972x1458
			// frame blurs at 194x291 with radius 10, and the result is enlarged back to 972x1458.
			bit1 = Utils.resizeFill(bit1, screenWidth / 5, screenHeight / 5);
			bit1 = Utils.fastblur(bit1, 10);
			bit1 = Utils.resizeFill(bit1, screenWidth, screenHeight);

			// bit2
			bitS = Utils.getBitmapFromLink(getApplicationContext(), path);

			// The sharp copy is sized per style from the static frame size; each test checks a
			// different index, so at most one resize applies.
			if (index == 23)
				bitS = Utils.resizeFill(bitS, screenWidth, screenHeight);
			
			if (index == 22)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth*0.71), (int) (screenHeight*0.7));
			if (index == 21)
				bitS = Utils.resizeFill(bitS, screenWidth, screenHeight);
			if (index == 20)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.7),
						(int) (screenHeight * 0.7));
			
			
			if (index == 19)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.9),
						(int) (screenHeight * 0.7));
			if (index == 18)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.9),
						(int) (screenHeight * 0.7));
			if (index == 17)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.9),
						(int) (screenHeight * 0.7));
			if (index == 16)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.7),
						(int) (screenHeight * 0.7));
			
			if (index == 15)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.9),
						(int) (screenHeight * 0.7));
			
			if (index == 14)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.7),
						(int) (screenHeight * 0.7));
			
			if (index == 13)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.8),
						(int) (screenHeight * 0.8));

			// Style 1 resizes to 0.45w by 0.35h, the same size as its smaller second layer in
			// setUpFrame1.
			if (index == 1)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.45),
						(int) (screenHeight * 0.35));
			
			if (index == 2)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.8),
						(int) (screenHeight * 0.8));

			if (index == 3)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.8),
						(int) (screenHeight * 0.8));
			
			
			if (index == 4)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.6),(int) (screenHeight * 0.6));

			if (index == 5)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.6),
						(int) (screenHeight * 0.6));
			if (index == 6)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.6),
						(int) (screenHeight * 0.6));
			
			if (index == 7)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.5),
						(int) (screenHeight * 0.8));
			
			if (index == 8)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.65),
						(int) (screenHeight * 0.65));
			
			if (index == 9)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.8),
						(int) (screenHeight * 0.8));
			
			if (index == 10)
				bitS = Utils.resizeFill(bitS, (int) (screenWidth * 0.9),
						(int) (screenHeight * 0.8));
			if (index == 11)
				bitS = Utils.resizeFill(bitS, screenWidth,
						(int) (screenHeight * 0.9));
			if (index == 12)
				bitS = Utils.resizeFill(bitS, screenWidth,
						(int) (screenHeight * 0.7));
			return null;
		}

	}

	// function init adapter style frame

	public void initStyleFrame() {
		// Sizes the style strip to half the frame width and an eighth of it high, then fills it
		// with one button per style of the current type; it relies on setupFrame having set
		// screenWidth.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				(int) (screenWidth * 0.5), screenWidth / 8);
		layout_style_contain.setLayoutParams(params);

		// Type 1 has 23 styles: icons 1 to 12 are JPEGs and 13 to 23 PNGs, matching the indices
		// setUpFrame1 handles.
		if (typeFrame == 1) {
			int index = 0;
			layout_style_contain.removeAllViews();
			// add jpg
			for (index = 1; index <= 12; index++) {
				Button btn = addStyleButton("1_icon_ma_background" + index
						+ ".jpg", index);
				layout_style_contain.addView(btn);
			}
			// add png
			for (index = 13; index <= 23; index++) {
				Button btn = addStyleButton("1_icon_ma_background" + index
						+ ".png", index);
				layout_style_contain.addView(btn);
			}

		}

		// Types 2, 3 and 4 offer 14, 2 and 1 styles; any other type leaves the strip as the layout
		// defined it.
		if (typeFrame == 2) {
			int index = 0;
			layout_style_contain.removeAllViews();
			// add png
			for (index = 1; index <= 14; index++) {
				Button btn = addStyleButton("2_icon_ma_background" + index
						+ ".png", index);
				layout_style_contain.addView(btn);
			}
		}

		if (typeFrame == 3) {
			int index = 0;
			layout_style_contain.removeAllViews();
			for (index = 1; index <= 2; index++) {
				Button btn = addStyleButton("3_icon_ma_background" + index
						+ ".png", index);
				layout_style_contain.addView(btn);
			}
		}

		if (typeFrame == 4) {
			int index = 0;
			layout_style_contain.removeAllViews();
			for (index = 1; index <= 1; index++) {
				Button btn = addStyleButton("4_icon_ma_background" + index
						+ ".png", index);
				layout_style_contain.addView(btn);
			}
		}
	}
	
	//adapter frame
	public void addFrameMagazine() {
		// Adds the background asset for the current type and style as a full-frame layer; being
		// added last, it draws over every picture cell.
		String namebg = typeFrame + "_ma_background" + indexframeSelect
				+ ".png";
		Bitmap bitmap = Util.getBitmapFromAsset(getApplicationContext(),
				namebg);
		FrameLayout fmTemp = Util.createLayer(this, 0, 0,
				screenWidth, screenHeight);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		// setBackground exists from API 16 (Jelly Bean); older versions need
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			fmTemp.setBackground(drawable);
		} else {
			fmTemp.setBackgroundDrawable(drawable);
		}
		layoutSave.addView(fmTemp);

	}

	//add listener
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful pick with a URI changes anything; a cancel leaves the frame as it was.
		if (resultCode == RESULT_OK) {
			if (data != null && data.getData() != null) {
				// For type 1 the new URI is all that is needed, since setupFrame passes linkImage
				// to ResizeBitmapBlur; types 2 to 4 first hand the URI and the picked cell number
				// to their frame-type class, whose static bitmaps setUpFrameMagazine then reads.
				linkImage = data.getData().toString();
				// the picture of the selected cell
				if (typeFrame == 2)
					FrameTypeTowMagazine.prepareImage(this, indexframeSelect,
							pictureSelected, data.getData());
				if (typeFrame == 3)
					FrameTypeThreeMagazine.prepareImage(this, indexframeSelect,
							pictureSelected, data.getData());
				if (typeFrame == 4)
					FrameTypeFourMagazine.prepareImage(this, indexframeSelect,
							pictureSelected, data.getData());
				// init bitmap
				setupFrame();
				// end replace image
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds one style button: its background is the icon asset, its height an eighth of
	 * screenWidth and its width scaled by the icon's ratio. Example: screenWidth 972 and a
	 * 500x1000 icon give height 121 and width (int)(972*0.5/8)=60, with 10 px margins.
	 */
	public Button addStyleButton(String name, final int indexFrame) {
		Button btn = new Button(this);
		Bitmap bitmap = Util.getBitmapFromAsset(getApplicationContext(), name);
		final float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(int) (screenWidth * ratio / 8.0f), screenWidth / 8);
		params.setMargins(10, 10, 10, 10);
		params.gravity = Gravity.CENTER;
		btn.setLayoutParams(params);
		btn.setText("" + indexFrame);
		btn.setPadding(0, 0, 0, 0);
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			btn.setBackground(drawable);
		} else {
			btn.setBackgroundDrawable(drawable);
		}
		// A tap shows the index as a toast, makes it the current style and rebuilds the frame;
		// setupFrame then recomputes ratio from the background asset.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Toast.makeText(MainMagazineActivity.this, "" + indexFrame,
						Toast.LENGTH_LONG).show();
				indexframeSelect = indexFrame;
				MainMagazineActivity.this.ratio = ratio;
				setupFrame();

			}
		});
		return btn;
	}

	/**
	 * Writes the captured bitmap on a worker thread behind a dialog, then, on the UI thread, goes
	 * to SaveActivity with the saved path, through the interstitial ad when one is loaded.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		/**
		 * Set by savePhoto: the file path, or null when writing failed.
		 */
		private String linkSave = "";
		private boolean share = false;

		public ProgressDialog showLoading;

		public void showDialog() {
			if (showLoading == null) {
				showLoading = new ProgressDialog(MainMagazineActivity.this);
				showLoading.setCancelable(false);
			}
			showLoading.show();
		}

		public SaveThread(Bitmap bitmap, boolean share) {
			this.bitmap = bitmap;
			this.share = share;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// show diaglog
			showDialog();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// savePhoto runs here, off the UI thread, so compressing and writing the JPEG does not
			// block the screen.
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// showLoading was created in onPreExecute, so it is not null here.
			showLoading.dismiss();
			// A failed save stays on this screen with no message.
			if (linkSave != null) {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					// SaveActivity opens from onAdClosed, so the user reaches it only after
					// dismissing the ad; the other callbacks do nothing.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(
									MainMagazineActivity.this,
									SaveActivity.class);
							intent.putExtra("linksave", linkSave);
							startActivity(intent);
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
						}

						@Override
						public void onAdLeftApplication() {
						}

						@Override
						public void onAdLoaded() {
						}

						@Override
						public void onAdOpened() {
						}
					});

				} else {
					// With no ad ready, SaveActivity opens at once with the same "linksave" extra.
					Intent intent = new Intent(MainMagazineActivity.this,
							SaveActivity.class);
					intent.putExtra("linksave", linkSave);
					startActivity(intent);
				}

			}
		}
	}

	/**
	 * Writes the bitmap as a quality-100 JPEG into a BLURFRAME folder at the external storage
	 * root, asks the media scanner to index it and returns its path; any exception is printed and
	 * gives null.
	 */
	public String savePhoto(Bitmap bitmap) {
		File dir = new File(Environment.getExternalStorageDirectory(),
				"BLURFRAME");
		// mkdir's result is ignored: an existing folder is fine, and a failure shows up when the
		// stream opens.
		dir.mkdir();
		Calendar calendar = Calendar.getInstance();
		StringBuffer buffer = new StringBuffer();
		// The name is month, day, year, hour, minute and second, each one-digit field zero-padded;
		// Calendar.MONTH counts from 0, so the first month gives "00". Two saves in the same
		// second get the same name and the second overwrites the first.
		buffer.append(fromInt(calendar.get(Calendar.MONTH)));
		buffer.append(fromInt(calendar.get(Calendar.DAY_OF_MONTH)));
		buffer.append(fromInt(calendar.get(Calendar.YEAR)));
		buffer.append(fromInt(calendar.get(Calendar.HOUR_OF_DAY)));
		buffer.append(fromInt(calendar.get(Calendar.MINUTE)));
		buffer.append(fromInt(calendar.get(Calendar.SECOND)));

		File file = new File(dir, buffer.toString() + ".jpg");
		// try-with-resources closes the stream on both paths; the path is returned only after
		// compress and flush finish.
		try (FileOutputStream fo = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
			fo.flush();
			scanPhoto(file.toString());
			return file.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pads one-digit values: 7 gives "07", 42 gives "42".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * Makes the new file visible to gallery apps: on KitKat and later it asks the scanner for this
	 * one file, before that it broadcasts a media-mounted event for the whole storage root.
	 */
	public void scanPhoto(String imageFileName) // imageFileName saved image as
												// a string
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			File f = new File(imageFileName);
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
			sendBroadcast(mediaScanIntent);
		} else {

			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED,
					Uri.parse("file://" + Environment.getExternalStorageDirectory())));

		}
	}

}
