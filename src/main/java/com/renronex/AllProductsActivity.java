/*
 * Builds a two-column grid of app icons and names, with a title bar, a loading spinner and a
 * bottom bar holding Exit, RATE and Back. Every view is created in code inside frameRoot and sized
 * from 90% of the display. Views are drawn in the order they are added, so the loading frame
 * covers the grid until it is hidden. When LoadInforAds.adsList is already filled, the grid gets a
 * LazyAdapter at once; otherwise a LoadInforAds task receives the grid and the loading frame.
 * Tapping a cell opens the Play Store page for that entry's "link" value.
 */
package com.renronex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gobal.blurframe.R;
import com.lib.Util;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class AllProductsActivity extends Activity {

	/**
	 * Server base ending in a slash; the request and image paths in these classes are appended to
	 * it directly.
	 */
	public static String URL_SERVER = "http://203.0.113.10/";

	FrameLayout layoutRoot;
	GridView lv;
	public static int widthScreen;
	public static int heightScreen;
	FrameLayout layoutLoad;
	LazyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.all_products);
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		// Sizes here are 90% of the display, e.g. 1080x1920 gives 972x1728, so these static fields
		// differ from AllBanerActivity's raw values.
		widthScreen = (int)(d.getWidth()*.9);
		heightScreen = (int)(d.getHeight()*.9);
		layoutRoot = (FrameLayout) findViewById(R.id.frameRoot);
		layoutRoot.setBackgroundColor(Color.WHITE);
		// Arguments are 0, 10% of heightScreen, widthScreen, and heightScreen minus 20%, i.e. 0,
		// 172, 972 and 1382 at 972x1728.
		FrameLayout layoutBody = Util.createLayerTop(this, 0, (int) (heightScreen * 0.1),
				widthScreen, (int) (heightScreen - heightScreen* 0.2));
		layoutBody.setBackgroundColor(Color.WHITE);
		layoutRoot.addView(layoutBody);
		// The grid fills the body with two columns, so each cell gets about half of widthScreen.
		lv = new GridView(this);
		FrameLayout.LayoutParams paramsLV = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		paramsLV.gravity=Gravity.CENTER;
		lv.setNumColumns(2);
		lv.setLayoutParams(paramsLV);
		layoutBody.addView(lv);
		
		// layer top
		FrameLayout layoutTop = new FrameLayout(this);
		FrameLayout.LayoutParams layoutTopParams = new FrameLayout.LayoutParams(
				widthScreen, (int)(heightScreen * 0.1));
		layoutTopParams.gravity=Gravity.TOP;
		layoutTop.setLayoutParams(layoutTopParams);
		layoutRoot.addView(layoutTop);
		FrameLayout.LayoutParams param_text = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param_text.gravity = Gravity.CENTER;
		TextView txt = new TextView(this);
		txt.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txt.setLayoutParams(param_text);
		txt.setText("SAMPLE DEVELOPER");
		txt.setTextColor(Color.parseColor("#7a7979"));
		layoutTop.addView(txt);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				
				// The position is used as an index into LoadInforAds.adsList, which lines up only
				// when the adapter was built from that list in order; with an empty list the tap
				// does nothing.
				if (LoadInforAds.adsList != null
						&& LoadInforAds.adsList.size() != 0) {
					try {
						String s = "https://play.google.com/store/apps/details?id="
								+ LoadInforAds.adsList.get(position).get("link");
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(s));
						AllProductsActivity.this.startActivity(i);
					} catch (Exception e) {
						// Failing to start the store page, for example when no app handles the
						// intent, becomes a short toast.
						Toast.makeText(AllProductsActivity.this,
								"Can't open Google Play", Toast.LENGTH_SHORT)
								.show();
					}
				}

			}
		});
		// The grid stays hidden until data is shown; the loading frame added after it is drawn on
		// top at widthScreen x heightScreen.
		lv.setVisibility(View.INVISIBLE);
		layoutLoad = new FrameLayout(this);
		FrameLayout.LayoutParams paramsLoad = new FrameLayout.LayoutParams(widthScreen,
				heightScreen);
		layoutLoad.setLayoutParams(paramsLoad);
		layoutRoot.addView(layoutLoad);
		ImageView loadIcon = new ImageView(this);
		layoutLoad.addView(loadIcon);
		loadIcon.getLayoutParams().width = (int) (widthScreen * 0.3);
		loadIcon.getLayoutParams().height = (int) (widthScreen * 0.3);
		// Two full turns every 4 seconds about the icon centre, repeating until the animation is
		// cleared.
		Animation rotate = new RotateAnimation(0.0f, 720.0f,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

		rotate.setDuration(4000);
		rotate.setRepeatCount(Animation.INFINITE);
		loadIcon.setAnimation(rotate);
		FrameLayout layoutBottom =new FrameLayout(this);
		FrameLayout.LayoutParams paramLayout=new FrameLayout.LayoutParams(widthScreen, (int)(heightScreen*.1));
		// The bottom bar is 10% of the height with a top margin of 88%, e.g. 172 px high at 1520
		// for a height of 1728.
		paramLayout.topMargin=(int)(heightScreen*.88);
		paramLayout.leftMargin=0;
		paramLayout.gravity=Gravity.BOTTOM;
		layoutBottom.setLayoutParams(paramLayout);
		layoutBottom.setBackgroundColor(Color.parseColor("#ebebeb"));
		layoutRoot.addView(layoutBottom);
		
		// Exit, RATE and Back sit at left, centre and right; the two side labels are inset by 10%
		// of widthScreen.
		TextView txtExit=new TextView(this);
		FrameLayout.LayoutParams param_Exit = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param_Exit.gravity=Gravity.CENTER_VERTICAL;
		param_Exit.leftMargin=(int)(widthScreen*.1);
		txtExit.setText("Exit");
		txtExit.setLayoutParams(param_Exit);
		txtExit.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txtExit.setTextColor(Color.parseColor("#494949"));
		layoutBottom.addView(txtExit);
		
		TextView txtRate=new TextView(this);
		FrameLayout.LayoutParams param_Rate = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param_Rate.gravity=Gravity.CENTER;
		txtRate.setText("RATE");
		txtRate.setLayoutParams(param_Rate);
		txtRate.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txtRate.setTextColor(Color.parseColor("#494949"));
		layoutBottom.addView(txtRate);
		
		TextView txtBack=new TextView(this);
		FrameLayout.LayoutParams param_Back = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		param_Back.gravity=Gravity.CENTER_VERTICAL|Gravity.RIGHT;
		param_Back.rightMargin=(int)(widthScreen*.1);
		txtBack.setText("Back");
		txtBack.setLayoutParams(param_Back);
		txtBack.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txtBack.setTextColor(Color.parseColor("#494949"));
		layoutBottom.addView(txtBack);
		txtBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AllProductsActivity.this.finish();
			}
		});
		txtExit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finishAffinity closes this activity and the ones below it in the task that share
				// its affinity, not only this screen.
				AllProductsActivity.this.finishAffinity();
				
			}
		});
		txtRate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the store page of this app's own package.
				String s="https://play.google.com/store/apps/details?id="+AllProductsActivity.this.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW); 
				i.setData(Uri.parse(s));
				AllProductsActivity.this.startActivity(i);
			}
		});
		
		// Cached path: a non-empty list from an earlier load is shown without a new request.
		if (LoadInforAds.adsList != null && LoadInforAds.adsList.size() != 0) {
			try {
				lv.setVisibility(View.VISIBLE);
				layoutLoad.setVisibility(View.INVISIBLE);
				loadIcon.clearAnimation();
				String[] arrayLink = new String[LoadInforAds.adsList.size()];
				String[] arrayName = new String[LoadInforAds.adsList.size()];
				for (int i = 0; i < LoadInforAds.adsList.size(); i++) {
					// Icon URLs use the icon folder and each entry's "image" value, built in list
					// order.
					arrayLink[i] = URL_SERVER
							+ "public_html/android_ads/image/icon/"
							+ LoadInforAds.adsList.get(i).get("image");
					arrayName[i] = LoadInforAds.adsList.get(i).get("name");
				}
				// Cells are half of widthScreen wide and 1.31 times that tall, e.g. 486x636 at a
				// width of 972.
				adapter = new LazyAdapter(this, arrayLink, arrayName, widthScreen/2,
						(int)((widthScreen/2 )*1.31));
				lv.setAdapter(adapter);
			} catch (Exception e) {
			}
		} else {
			// The list is reset to an empty one before LoadInforAds gets the grid, the loading
			// frame, show=true and the current adapter field.
			LoadInforAds.adsList = new ArrayList<HashMap<String, String>>();
			new LoadInforAds(this, lv, layoutLoad, true,adapter).execute();
		}

	}
}
