/*
 * Static helpers that build frame layouts in code, copy a view into a bitmap, read an image from
 * the app's assets and trace a circle as points. The methods share no state, and createLayerTop
 * builds on createLayer by adding top-left gravity to the same layout params.
 */
package com.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Util {

	// a layer of w x h placed at x, y in a FrameLayout parent
	public static FrameLayout createLayer(Context context, int x, int y, int w, int h) {
		FrameLayout layer = new FrameLayout(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.leftMargin = x;
		params.topMargin = y;
		layer.setLayoutParams(params);
		return layer;
	}

	public static FrameLayout createLayerTop(Context context, int x, int y, int w, int h) {
		FrameLayout layer = createLayer(context, x, y, w, h);
		((FrameLayout.LayoutParams) layer.getLayoutParams()).gravity = Gravity.TOP | Gravity.LEFT;
		return layer;
	}

	/**
	 * The bitmap takes the view's current size, so the view must already be laid out; a width or
	 * height of zero makes createBitmap throw.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Returns null when the asset cannot be opened; a stream that opens but does not decode gives
	 * whatever decodeStream returns.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String name) {
		try {
			InputStream is = context.getAssets().open(name);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// points around the circle of centre cx, cy and radius r
	public static List<Point> getListCircle(int cx, int cy, int r) {
		List<Point> list = new ArrayList<Point>();
		// A step of 5 degrees gives 72 points, starting at (cx + r, cy) and, because screen y
		// points down, going clockwise. For example, r = 10 at 90 degrees gives (cx, cy + 10);
		// each coordinate is rounded to the nearest pixel.
		for (int degree = 0; degree < 360; degree += 5) {
			double radian = Math.toRadians(degree);
			list.add(new Point((int) Math.round(cx + r * Math.cos(radian)),
					(int) Math.round(cy + r * Math.sin(radian))));
		}
		return list;
	}
}
