/*
 * Keeps the single decoded picture of a one-slot page in a static field. prepareImage loads it
 * from a content URI and, for any layout index of 1 or more, passes it to Utils.resizeFill at the
 * full screen size; destroy recycles the bitmap and clears the field.
 */
package com.telvivo.magzine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lib.Utils;

import java.io.IOException;
import java.io.InputStream;

public class FrameTypeOneMagazine {
    public static Bitmap bitmap1;
    public static int screenWidth;
    public static int screenHeight;

    public static void destroy() {
        if (bitmap1 != null)
            bitmap1.recycle();
        bitmap1 = null;
    }

    public static void prepareImage(Context context, int index, int countImage, Uri fileName) {
        screenHeight = MainMagazineActivity.screenHeight;
        screenWidth = MainMagazineActivity.screenWidth;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        try {
            InputStream is = context.getContentResolver().openInputStream(fileName);
            if (countImage == 1) {
                bitmap1 = BitmapFactory.decodeStream(is, null, opts);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null decode returns here, before the resize, and leaves the field null.
        if (bitmap1 == null && countImage == 1) {
            return;
        }

        if (index >= 1) {

            bitmap1 = Utils.resizeFill(bitmap1, screenWidth, screenHeight);
        }

    }
}
