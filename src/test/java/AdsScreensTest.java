import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gobal.blurframe.R;
import com.gobal.blurframe.UserSteps;
import com.renronex.AllBanerActivity;
import com.renronex.AllProductsActivity;
import com.renronex.LoadBanerAds;
import com.renronex.LoadInforAds;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// "More apps" and the banner list against the ad server stand-in on 127.0.0.1
@RunWith(RobolectricTestRunner.class)
public class AdsScreensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	AdsServer server;

	@Before
	public void forgetLoadedLists() {
		LoadInforAds.adsList = null;
		LoadBanerAds.adsList = null;
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/**
	 * The URL is built from the port read back from the server, so it matches the port the server
	 * actually bound.
	 */
	void serve(File data) throws Exception {
		server = new AdsServer(0, data);
		AllProductsActivity.URL_SERVER = "http://127.0.0.1:" + server.port() + "/";
	}

	/**
	 * Going through the real menu means the test also checks that the named choice starts this
	 * screen; the menu's intent is then used to build and set up the activity.
	 */
	static <T extends Activity> T open(Class<T> screen, String choice) {
		Intent intent = UserSteps.choose(choice);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	// the grid that shows the list: the one given an adapter
	static GridView grid(View view) {
		// Searches depth first and returns the first GridView that has an adapter, so a grid that
		// never got one is skipped; it returns null while no list is shown.
		if (view instanceof GridView && ((GridView) view).getAdapter() != null)
			return (GridView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				GridView grid = grid(((ViewGroup) view).getChildAt(i));
				if (grid != null)
					return grid;
			}
		return null;
	}

	@Test
	public void moreAppsShowsOtherAppsAndOpensTheirStorePage() throws Exception {
		serve(new File("stubs/ads-server/data"));
		AllProductsActivity activity = open(AllProductsActivity.class, "More apps");
		// Polls until the grid exists and has laid out the two cells the test expects from the
		// data folder.
		UserSteps.waitFor(() -> grid(activity.getWindow().getDecorView()) != null
				&& grid(activity.getWindow().getDecorView()).getChildCount() == 2);
		GridView grid = grid(activity.getWindow().getDecorView());
		String[] names = { "Collage Maker", "Photo Editor" };
		for (int i = 0; i < 2; i++) {
			// Inside each cell's layout_item, child 2 holds the name and child 1 the icon; icons
			// load asynchronously, so each one is waited on.
			ViewGroup cell = (ViewGroup) grid.getChildAt(i).findViewById(R.id.layout_item);
			assertEquals(names[i], ((TextView) cell.getChildAt(2)).getText().toString());
			ImageView icon = (ImageView) cell.getChildAt(1);
			UserSteps.waitFor(() -> icon.getDrawable() != null);
		}
		// Clicking the second cell must start a view of that app's store page.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("https://play.google.com/store/apps/details?id=com.sample.photoeditor",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// opened again, the screen shows the list already loaded
		AllProductsActivity again = open(AllProductsActivity.class, "More apps");
		// The grid is looked up without a null check, because with the list already loaded it is
		// expected as soon as the screen is set up; the icon still has to load again.
		UserSteps.waitFor(() -> grid(again.getWindow().getDecorView()).getChildCount() == 2);
		ImageView icon = (ImageView) ((ViewGroup) grid(again.getWindow().getDecorView()).getChildAt(0)
				.findViewById(R.id.layout_item)).getChildAt(1);
		UserSteps.waitFor(() -> icon.getDrawable() != null);
	}

	@Test
	public void bannerListOpensStorePageAndCountsClick() throws Exception {
		serve(new File("stubs/ads-server/data"));
		AllBanerActivity activity = open(AllBanerActivity.class, "Banners");
		// Waits for two children of activity.lv, then for the icon view in each one to get a
		// drawable.
		UserSteps.waitFor(() -> activity.lv.getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			ImageView banner = (ImageView) activity.lv.getChildAt(i).findViewById(R.id.icon);
			UserSteps.waitFor(() -> banner.getDrawable() != null);
		}
		activity.lv.performItemClick(activity.lv.getChildAt(0), 0, 0);
		assertEquals("https://play.google.com/store/apps/details?id=com.sample.collagemaker",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The server records the click asynchronously, so its count for that package and second
		// argument is polled until it reaches 1.
		UserSteps.waitFor(() -> server.clicks("com.sample.collagemaker", "2") == 1);
	}

	@Test
	public void listAnsweredWithFailureShowsLoadError() throws Exception {
		// An empty temporary folder gives the server no data to answer with, and the screen must
		// then show a Load Error toast.
		serve(folder.getRoot());
		open(AllProductsActivity.class, "More apps");
		UserSteps.waitFor(() -> "Load Error".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void serverNotAnsweringLeavesLoadingUp() throws Exception {
		// Binding a socket and then closing it leaves a loopback port with nothing listening, so
		// the connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		AllProductsActivity.URL_SERVER = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		closed.close();
		AllBanerActivity activity = open(AllBanerActivity.class, "Banners");
		// After the background load has ended, the loading frame must still be visible,
		// activity.lv must have no adapter and no toast may have appeared.
		UserSteps.finishTasks();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.frame_loading).getVisibility());
		assertNull(activity.lv.getAdapter());
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
