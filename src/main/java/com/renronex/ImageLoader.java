package com.renronex;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

// loads the pictures of the ad server into their views, through Glide
public class ImageLoader {

	private Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		Glide.with(context).load(url).into(imageView);
	}
}
