/*
 * Shows one image on its own screen, decoded from the file path in the launching intent's
 * "linksave" extra.
 */
package com.gobal.blurframe;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class SaveActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the picture that MainMagazineActivity saved
		ImageView image = new ImageView(this);
		// If the file cannot be decoded, decodeFile returns null and the view stays empty.
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("linksave")));
		setContentView(image);
	}
}
