package com.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class Utils {

	// the picked picture, or null when it cannot be read
	public static Bitmap getBitmapFromLink(Context context, Uri link) {
		try {
			InputStream is = context.getContentResolver().openInputStream(link);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// scales the picture, keeping its shape, so that it covers w x h
	public static Bitmap resizeFill(Bitmap bitmap, int w, int h) {
		// The larger ratio wins, so one side fits and the other overflows. 40 x 20 into 30 x 30
		// gives scale 1.5 and 60 x 30. ceil keeps float error from leaving a side one pixel short.
		float scale = Math.max((float) w / bitmap.getWidth(),
				(float) h / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap,
				(int) Math.ceil(bitmap.getWidth() * scale),
				(int) Math.ceil(bitmap.getHeight() * scale), true);
	}

	// box blur of the given radius, across the rows and then down the columns
	public static Bitmap fastblur(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// The first pass runs along the h rows of w pixels, 1 apart. The second runs down the w
		// columns of h pixels, w apart.
		pixels = blurLines(pixels, w, h, 1, w, radius);
		pixels = blurLines(pixels, h, w, w, 1, radius);
		// copy gives a mutable bitmap, which setPixels needs. The input bitmap keeps its pixels.
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	// averages each pixel with its neighbours up to radius away along lines of
	// length pixels, step apart, the lines themselves lineStep apart
	private static int[] blurLines(int[] in, int length, int lines, int step,
			int lineStep, int radius) {
		int[] out = new int[in.length];
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				// The window is cut at the ends rather than padded, and n counts only pixels
				// inside it. With radius 4, pixel 0 averages pixels 0 to 4, so n = 5. Radius must
				// be 0 or more; 0 leaves pixels as they are.
				int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
				for (int k = from; k <= to; k++) {
					int c = in[start + k * step];
					// >>> keeps alpha unsigned. Each sum is at most 255 times the line length.
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				int n = to - from + 1;
				out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		return out;
	}
}
