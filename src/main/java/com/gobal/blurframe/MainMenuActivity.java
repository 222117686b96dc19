/*
 * Builds the start screen in code as a vertical column of buttons, each of which starts one fixed
 * intent when pressed. Four buttons open the magazine editor with a "type" extra from 1 to 4, and
 * two more open the ads screens. The screen width is stored in a static field so other classes can
 * read it.
 */
package com.gobal.blurframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renronex.AllBanerActivity;
import com.renronex.AllProductsActivity;
import com.telvivo.magzine.MainMagazineActivity;

public class MainMenuActivity extends Activity {

	public static int widthScreen;

	LinearLayout layoutMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set again on every creation, so it holds the width read by the latest menu, and
		// it stays 0 until a menu has been created.
		widthScreen = getWindowManager().getDefaultDisplay().getWidth();
		layoutMenu = new LinearLayout(this);
		layoutMenu.setOrientation(LinearLayout.VERTICAL);
		setContentView(layoutMenu);

		// the magazine editor: 1 picture is the blur frame
		for (int type = 1; type <= 4; type++) {
			addChoice(type == 1 ? "Blur frame" : type + " pictures",
					new Intent(this, MainMagazineActivity.class).putExtra("type", type));
		}
		addChoice("More apps", new Intent(this, AllProductsActivity.class));
		addChoice("Banners", new Intent(this, AllBanerActivity.class));
	}

	/**
	 * The listener captures the intent and starts it unchanged on each press; buttons appear in
	 * call order, so the order of the calls in onCreate is the menu order.
	 */
	public void addChoice(String name, final Intent intent) {
		Button btn = new Button(this);
		btn.setText(name);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(intent);
			}
		});
		layoutMenu.addView(btn);
	}
}
