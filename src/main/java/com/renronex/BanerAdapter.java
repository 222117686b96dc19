/*
 * Supplies a GridView with one banner image per URL, sizing each cell and image to sizex by sizey
 * pixels and filling the image through ImageLoader.
 */
package com.renronex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gobal.blurframe.R;

@SuppressLint("NewApi")
public class BanerAdapter extends BaseAdapter {

	private Context activity;
	private String[] link;
	/**
	 * Static, so every instance shares the inflater set by the most recent constructor.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader; 
	int sizex,sizey;
	private String[] name;
	public BanerAdapter(Context a, String[] array,String [] name,int sizex,int sizey) {
		activity = a;
		link = array;
		this.sizex=sizex;
		this.sizey=sizey;
		this.name = name;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		// The row count is the number of URLs; getItem and getItemId both return just the
		// position.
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
		View vi = convertView;
		// A recycled row is reused and only resized and given a new image, so every row must pass
		// through the same sizing below.
		if (convertView == null)
			vi = inflater.inflate(R.layout.item_frame, null);
		FrameLayout lt=(FrameLayout)vi.findViewById(R.id.layout_item);
		lt.getLayoutParams().width=sizex;
		lt.getLayoutParams().height=sizey;
		ImageView image = (ImageView) vi.findViewById(R.id.icon); // thumb image
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(sizex,sizey);
		param.gravity=Gravity.CENTER_HORIZONTAL;
		image.setLayoutParams(param);

		imageLoader.DisplayImage(link[position], image); 
		return vi;

	}
}
