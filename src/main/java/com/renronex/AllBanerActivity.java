/*
 * Shows a full-screen, single-column grid of banner images under a red header bar with a Back
 * icon. onCreate sizes every view from the display size, which it keeps in static fields. It then
 * either builds a BanerAdapter at once from the cached static list LoadBanerAds.adsList, or starts
 * a LoadBanerAds task whose onPostExecute fills the grid later. Tapping a banner opens the Play
 * Store page for that entry's "link" value and then starts an UpdateThongKe task. LoadBanerAds
 * reads lv and the static widthScreen, so both must be set before such a task finishes.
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
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gobal.blurframe.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi")
public class AllBanerActivity extends Activity { 
	/**
	 * Public because LoadBanerAds casts its context to this class and sets this grid's adapter and
	 * visibility.
	 */
	public GridView lv;
	BanerAdapter adapter;
	/**
	 * Raw display size in pixels, written in onCreate; static so LoadBanerAds can size banners
	 * with the same values.
	 */
	public static int widthScreen;
	public static int heightScreen;
	FrameLayout layoutLoad;
	 
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.all_products);
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		widthScreen = d.getWidth();
		heightScreen = d.getHeight();
		
		// Loading frame is full width and 84% of the height, placed below the 6% header; on a
		// 1080x1920 display that is 1080x1612 at top margin 115.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthScreen,
				(int)(heightScreen*.84));
		params.topMargin=(int)(heightScreen*.06);
		params.leftMargin=0;
		FrameLayout layoutRoot=(FrameLayout)findViewById(R.id.frameRoot);
		layoutRoot.getLayoutParams().height=heightScreen;
		layoutRoot.getLayoutParams().width=widthScreen;
		FrameLayout layoutTop=new FrameLayout(this);
		FrameLayout.LayoutParams paramLayout=new FrameLayout.LayoutParams(widthScreen,(int)(heightScreen*.06));
		paramLayout.topMargin=0;
		paramLayout.leftMargin=0;
		layoutTop.setLayoutParams(paramLayout);
		layoutTop.setBackgroundColor(Color.parseColor("#ef5959"));
		layoutRoot.addView(layoutTop);
		
		FrameLayout.LayoutParams paramText=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramText.gravity=Gravity.CENTER;
		TextView txtNameTop=new TextView(this);
		txtNameTop.setText("SAMPLE DEVELOPER");
		txtNameTop.setTextAppearance(this, android.R.style.TextAppearance_Large);
		txtNameTop.setLayoutParams(paramText);
		txtNameTop.setTextColor(Color.WHITE);
		layoutTop.addView(txtNameTop);
		
		ImageView imgBack=new ImageView(this);
		imgBack.setBackgroundResource(R.drawable.icon_back);
		FrameLayout.LayoutParams paramB=new FrameLayout.LayoutParams((int)(widthScreen*.1),
				(int)(widthScreen*.1));
		imgBack.setLayoutParams(paramB);
		layoutTop.addView(imgBack);
		TextView txtBack=new TextView(this);
		txtBack.setText("Back");
		txtBack.setTextColor(Color.WHITE);
		txtBack.setGravity(Gravity.CENTER);
		txtBack.setLayoutParams(new FrameLayout.LayoutParams(paramB));
		layoutTop.addView(txtBack);
		
		imgBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		layoutLoad=(FrameLayout)findViewById(R.id.frame_loading);
		layoutLoad.setLayoutParams(params);
		ImageView loadIcon=(ImageView)findViewById(R.id.load_icon);
		loadIcon.getLayoutParams().width=(int)(widthScreen*.3);
		loadIcon.getLayoutParams().height=(int)(widthScreen*.3);
		// Spins the loading icon one full turn every 2 seconds around its own centre, repeating
		// until cleared.
		Animation rotate=new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

		rotate.setDuration (2000);
		rotate.setRepeatCount(Animation.INFINITE);
		loadIcon.setAnimation(rotate); 
		
		initGallery1();
		// A non-empty list cached by an earlier fetch is reused, so no network request is made on
		// this path.
		if(LoadBanerAds.adsList!=null&&LoadBanerAds.adsList.size()!=0){
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);
			layoutLoad.clearAnimation();
			String[] arrayLink=new String[LoadBanerAds.adsList.size()];
			String [] arrayName = new String[LoadBanerAds.adsList.size()];
			for(int i=0;i<LoadBanerAds.adsList.size();i++){
				// Each URL is the server base, then the banner folder, then the entry's "baner"
				// value, built in list order so grid position i matches adsList index i.
				arrayLink[i]=AllProductsActivity.URL_SERVER+"public_html/android_ads/image/baner/"+LoadBanerAds.adsList.get(i).get("baner");
				arrayName[i]=LoadBanerAds.adsList.get(i).get("name");
			}
			// Cells are full width, and their height is width/1.226, e.g. 1080/1.226 = 880 px.
			adapter = new BanerAdapter(this,arrayLink,arrayName,widthScreen,(int)(widthScreen/1.226));
		lv.setAdapter(adapter);	
		}else{
			// A null or empty list is replaced with a fresh one, and the task with show=true
			// builds the adapter when it ends.
			LoadBanerAds.adsList = new ArrayList<HashMap<String,String>>();
			new LoadBanerAds(this,layoutLoad,true,adapter).execute();
			lv.setVisibility(View.VISIBLE);
		}	
	}
	
	public void initGallery1() {
		lv = (GridView) findViewById(R.id.grid);
		lv.setBackgroundColor(Color.parseColor("#c9f3fb"));
		// The grid fills 94% of the height below the 6% header, with padding of 1/120 and a row
		// gap of 1/100 of the height, e.g. 16 px and 19 px at 1920.
		lv.setPadding(0, heightScreen/120, 0, heightScreen/120);
		FrameLayout.LayoutParams paramsLV = new FrameLayout.LayoutParams(
				widthScreen, (int)(heightScreen*.94));
		paramsLV.topMargin = (int)(heightScreen*.06);
		lv.setLayoutParams(paramsLV);
		lv.setNumColumns(1);
		lv.setVerticalSpacing(heightScreen/100);
		lv.setOnItemClickListener(new  AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// The position indexes adsList directly, which relies on the adapter having been
				// built from that same list in the same order.
				if(LoadBanerAds.adsList!=null&&LoadBanerAds.adsList.size()!=0){
				try {	
					String s="https://play.google.com/store/apps/details?id="+LoadBanerAds.adsList.get(position).get("link");
					Intent i = new Intent(Intent.ACTION_VIEW); 
					i.setData(Uri.parse(s));
					AllBanerActivity.this.startActivity(i);
					
					// Reached only if startActivity did not throw, because an exception jumps
					// straight to the catch.
					new UpdateThongKe(LoadBanerAds.adsList.get(position).get("link"),"2").execute();
				} catch (Exception e) {
					// Any exception, such as no activity being able to handle the view intent,
					// shows a short toast instead.
					Toast.makeText(AllBanerActivity.this, "Can't open Google Play", Toast.LENGTH_SHORT).show();
				}
				}
				
		}
		});
	}
	public void loadBaners(GridView lv) {
		// Starts another fetch with show=true, which on a non-empty result replaces this grid's
		// adapter.
		new LoadBanerAds(AllBanerActivity.this,layoutLoad,true,adapter).execute();
	}

}
