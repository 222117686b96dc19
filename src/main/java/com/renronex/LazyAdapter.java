/*
 * Supplies grid cells that each show an image loaded by Glide from a URL, with the matching name
 * below it. Each cell is inflated from item_frame, and the ImageView and TextView are added in
 * code. Sizes come from MainMenuActivity.widthScreen, and when Glide delivers an image the
 * listener narrows the cell from full width to its final width.
 */
package com.renronex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gobal.blurframe.MainMenuActivity;
import com.gobal.blurframe.R;

public class LazyAdapter extends BaseAdapter {

	private Context activity;
	private String[] link;

	private static LayoutInflater inflater = null;

	int sizex, sizey;

	private String[] name;

	public LazyAdapter(Context a, String[] array, String[] name, int sizex,
			int sizey) {
		activity = a;
		link = array;
		this.sizex = sizex;
		this.sizey = sizey;
		this.name = name;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return link.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so the views added below are never stacked onto a
		// recycled row.
		View vi = inflater.inflate(R.layout.item_frame, null);
		// The cell is half the screen width less 10%: with widthScreen 1080, sx = 486 and sy =
		// 540*1.31*0.9 = 636.
		final int sx = (int) (MainMenuActivity.widthScreen / 2f * 0.9);
		final int sy = (int) ((MainMenuActivity.widthScreen / 2f) * 1.31 * 0.9);
		final FrameLayout lt = (FrameLayout) vi.findViewById(R.id.layout_item);
		// Until the image loads, the cell spans the full widthScreen at height sy.
		lt.setLayoutParams(new LinearLayout.LayoutParams(
				MainMenuActivity.widthScreen, sy));
		final ImageView image = new ImageView(activity); // thumb image
		// The icon is a square of 80% of sx placed 9% of sx from the top, e.g. 388 px at a top
		// margin of 43 for sx 486.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				(int) (sx * 0.8), (int) (sx * 0.8));
		param.topMargin = (int) (sx * 0.09);
		param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		image.setLayoutParams(param);
		lt.addView(image);
		Glide.with(activity).load(link[position])
				.listener(new RequestListener<String, GlideDrawable>() {
					@Override
					public boolean onException(Exception e, String model,
							Target<GlideDrawable> target, boolean isFirstResource) {
						// Returning false leaves failure handling to Glide, and the cell stays at
						// full width.
						return false;

					}

					@Override
					public boolean onResourceReady(GlideDrawable resource,
							String model, Target<GlideDrawable> target,
							boolean isFromMemoryCache, boolean isFirstResource) {
						// On success the cell narrows to sx by sy and the icon params are set
						// again; returning false lets Glide still put the drawable into the image.
						LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(sx, sy);
						lt.setLayoutParams(p);
						FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(
								(int) (sx * 0.8), (int) (sx * 0.8));
						param1.topMargin = (int) (sx * 0.09);
						param1.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
						image.setLayoutParams(param1);
						return false;
					}
				}).into(image);

		TextView txt = new TextView(activity);
		txt.setText(name[position]);
		txt.setTextColor(Color.BLACK);
		FrameLayout.LayoutParams paramTXT = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		paramTXT.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		txt.setGravity(Gravity.CENTER);
		// The name starts at 90% of sx from the top, just under the icon's band from 9% to 89%,
		// e.g. 437 px for sx 486.
		paramTXT.topMargin = (int) (sx * 0.9);
		txt.setLayoutParams(paramTXT);
		lt.addView(txt);
		return vi;
	}
}
