/*
 * Checks that the menu records the display width and that each of its six choices starts the
 * expected screen. Each choice is pressed through UserSteps.choose, which builds its own menu, and
 * the four magazine choices must carry a type extra from 1 to 4 in menu order.
 */
package com.gobal.blurframe;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renronex.AllBanerActivity;
import com.renronex.AllProductsActivity;
import com.telvivo.magzine.MainMagazineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void eachChoiceStartsItsScreen() {
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		assertEquals(menu.getWindowManager().getDefaultDisplay().getWidth(), MainMenuActivity.widthScreen);
		String[] names = { "Blur frame", "2 pictures", "3 pictures", "4 pictures" };
		for (int type = 1; type <= 4; type++) {
			Intent intent = UserSteps.choose(names[type - 1]);
			assertEquals(MainMagazineActivity.class.getName(), intent.getComponent().getClassName());
			// A default of 0 makes a missing extra fail this check instead of matching.
			assertEquals(type, intent.getIntExtra("type", 0));
		}
		assertEquals(AllProductsActivity.class.getName(), UserSteps.choose("More apps").getComponent().getClassName());
		assertEquals(AllBanerActivity.class.getName(), UserSteps.choose("Banners").getComponent().getClassName());
	}
}
