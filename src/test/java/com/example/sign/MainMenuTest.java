/*
 * Tests the main menu screen under Robolectric against the stub ApiServer that Env supplies. Tile
 * clicks are checked by the class of the activity they started, or by a toast or popup window when
 * they start none. With the network shown as down, the task and sign tiles start nothing. Logging
 * out finishes the menu and leaves a login screen running, and the device report is checked to be
 * posted once on the first start. Every test first logs in through Env.loginAs, so the menu it
 * clicks is the one that login produced.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.peldatec.activity.taskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Stub server from Env.server(); the device-report test reads its reports list, which holds
	 * what the app posted.
	 */
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
	}

	/**
	 * Returns the class name of the activity the click started, or null if it started none.
	 * getNextStartedActivity removes the intent it returns, so each call sees only starts made
	 * after the previous call.
	 */
	private String opened(main menu, int tile) {
		menu.findViewById(tile).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Fails at once if the click showed no popup. Callers dismiss the window before opening the
	 * next one, so getLatestPopupWindow then refers to the new window.
	 */
	private PopupWindow popup(main menu, int button) {
		menu.findViewById(button).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	@Test
	public void tilesOpenTheirScreensAndThePopup() throws Exception {
		main menu = Env.loginAs("zhangsan");
		assertEquals(taskActivity.class.getName(), opened(menu, R.id.index_task));
		assertEquals(SignActivity.class.getName(), opened(menu, R.id.index_sign));
		// The message tile starts no activity; a toast is expected instead.
		assertNull(opened(menu, R.id.index_message));
		assertEquals("暂无消息！", ShadowToast.getTextOfLatestToast());
		popup(menu, R.id.index_my).dismiss();
		popup(menu, R.id.ibtn_set).dismiss();
	}

	@Test
	public void withTheNetworkDownTheTaskAndSignTilesOpenNothing() throws Exception {
		main menu = Env.loginAs("zhangsan");
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// First a WiFi-only device that loses its WiFi, then a phone with neither network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Mobile is cleared first, so the first round is WiFi reported DISCONNECTED with no mobile
		// entry at all. The second round then adds mobile, also DISCONNECTED. In both rounds the
		// task tile must start nothing and show the network toast.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
			Env.networkUp();
			assertNull(opened(menu, R.id.index_task));
			assertEquals("没有网络,请检查相关设置！", ShadowToast.getTextOfLatestToast());
		}
		// After both rounds no network is connected, and the sign tile must start nothing either.
		assertNull(opened(menu, R.id.index_sign));
	}

	@Test
	public void logOutReturnsToLoginWithoutAutomaticLogin() throws Exception {
		main menu = Env.loginAs("zhangsan");
		// Logout is reached through the settings popup's content view, not through the menu's own
		// layout.
		popup(menu, R.id.ibtn_set).getContentView().findViewById(R.id.btn_loginout).performClick();
		assertTrue(menu.isFinishing());
		LoginActivity login = Env.next(menu);
		// Runs work posted to the main looper. A login screen that logged in again by itself would
		// be finishing by now, so the check below shows it did not.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!login.isFinishing());
	}

	@Test
	public void deviceReportIsSentOnTheFirstStartOfADayOnly() throws Exception {
		Env.loginAs("zhangsan");
		// Both must hold: exactly one report received, and the "InitTag" preferences holding a
		// "date" key.
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return server.reports.size() == 1 && RuntimeEnvironment.getApplication()
						.getSharedPreferences("InitTag", 0).contains("date");
			}
		});
		assertTrue(server.reports.get(0).contains("com.example.sign"));
		// A second start of the menu, with the stored date in place. After the 500 ms sleep there
		// is still only one report.
		Robolectric.setupActivity(main.class);
		Thread.sleep(500);
		assertEquals(1, server.reports.size());
	}
}
