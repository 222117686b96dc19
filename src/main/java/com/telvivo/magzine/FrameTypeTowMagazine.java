/*
 * Keeps the decoded pictures of a two-slot page in static fields. prepareImage loads one content
 * URI into the slot chosen by countImage 1 or 2 and, for any index of 1 or more, resizes it to the
 * full screen width and half the screen height. destroy recycles both bitmaps and clears the
 * fields.
 */
package com.telvivo.magzine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lib.Utils;

import java.io.IOException;
import java.io.InputStream;

public class FrameTypeTowMagazine {
    public static Bitmap bitmap1, bitmap2;
    public static int screenWidth;
    public static int screenHeight;

    public static void destroy() {
        if (bitmap1 != null)
            bitmap1.recycle();
        bitmap1 = null;
        if (bitmap2 != null)
            bitmap2.recycle();
        bitmap2 = null;

    }

    public static void prepareImage(Context context, int index,
                                    int countImage, Uri fileName) {
        screenHeight = MainMagazineActivity.screenHeight;
        screenWidth = MainMagazineActivity.screenWidth;
        BitmapFactory.Options opts = new BitmapFactory.Options();

        try {
            InputStream is = context.getContentResolver().openInputStream(fileName);
            if (countImage == 1) {
                bitmap1 = BitmapFactory.decodeStream(is, null, opts);
            }
            if (countImage == 2) {
                bitmap2 = BitmapFactory.decodeStream(is, null, opts);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns on a failed decode for the selected slot, so resizeFill never receives a null
        // picture from this method.
        if ((bitmap1 == null && countImage == 1)
                || (bitmap2 == null && countImage == 2)) {
            return;
        }

        // A 1080 by 1920 screen gives each picture 1080 by 960; an index of 0 or below keeps the
        // decoded size.
        if (index >= 1) {

            if (countImage == 1) {
                bitmap1 = Utils.resizeFill(bitmap1,
                        screenWidth,
                        screenHeight / 2);
            }
            if (countImage == 2) {
                bitmap2 = Utils.resizeFill(bitmap2,
                        screenWidth,
                        screenHeight / 2);
            }
        }

    }
}
