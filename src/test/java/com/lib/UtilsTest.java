/*
 * Robolectric checks of the bitmap helpers in com.lib.Utils. resizeFill must scale by the larger
 * ratio so the target is covered, and fastblur must turn a sharp black-to-white edge into a
 * gradual ramp.
 */
package com.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void resizeFillCoversKeepingShape() {
		// 40 x 20 into 30 x 30 gives ratios 0.75 and 1.5, and the larger one gives 60 x 30. 20 x
		// 40 into 30 x 25 gives ratios 1.5 and 0.625, so the result is 30 x 60.
		Bitmap wide = Utils.resizeFill(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 30, 30);
		assertEquals(60, wide.getWidth());
		assertEquals(30, wide.getHeight());
		Bitmap tall = Utils.resizeFill(Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888), 30, 25);
		assertEquals(30, tall.getWidth());
		assertEquals(60, tall.getHeight());
	}

	@Test
	public void fastblurSoftensEdgeAndKeepsEvenColour() {
		Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLACK);
		for (int y = 0; y < 10; y++)
			for (int x = 20; x < 40; x++)
				bitmap.setPixel(x, y, Color.WHITE);
		// With radius 4 the window is 9 pixels wide, so only columns 16 to 23 straddle the edge at
		// 20. Columns up to 15 stay black and columns from 24 stay white, and the vertical pass
		// changes nothing because every row is the same.
		Bitmap blurred = Utils.fastblur(bitmap, 4);
		// from black to white in steps across the edge, on every row
		for (int y = 0; y < 10; y++) {
			assertEquals(Color.BLACK, blurred.getPixel(0, y));
			assertEquals(Color.BLACK, blurred.getPixel(15, y));
			assertEquals(Color.WHITE, blurred.getPixel(24, y));
			assertEquals(Color.WHITE, blurred.getPixel(39, y));
			for (int x = 16; x < 24; x++) {
				int red = Color.red(blurred.getPixel(x, y));
				assertTrue(red > Color.red(blurred.getPixel(x - 1, y)) && red < 255);
				assertEquals(255, Color.alpha(blurred.getPixel(x, y)));
			}
		}
	}
}
