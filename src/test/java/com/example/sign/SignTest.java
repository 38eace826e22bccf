/*
 * Tests the sign screen end to end against the stub server, with the position and geocoder played
 * through Robolectric shadows. fix must run before start, because start copies the address parts
 * fix stored into the Address the geocoder shadow returns. open calls start and then waits for the
 * server's hours and one location result. punch taps the sign area, checks the confirm dialog,
 * confirms, and checks the toast and the server's punch count. The tests cover a sign-in followed
 * by a sign-out, three cases where nothing may be sent, and a position that arrives while the
 * places request fails.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Env.server();
	}

	/**
	 * Address parts of the last fix. A null city tells open that no position will arrive, so the
	 * loading dialog may stay shown.
	 */
	private String city, line, place;

	/** Plays the phone's position fix and the address its geocoder gives. */
	private void fix(double lat, double lng, String city, String line, String place) {
		this.city = city;
		this.line = line;
		this.place = place;
		Context context = RuntimeEnvironment.getApplication();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/**
	 * Reads a declared field, private ones included, by reflection. A null owner reads a static
	 * field, as done for aMapLocation.
	 */
	private static Object field(Class<?> type, Object owner, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static String text(SignActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Opens the sign screen from the main menu and lets the server's answer and one fix land. With
	 * no fix (city null) the range text never changes and the loading dialog stays until cancelled.
	 */
	private SignActivity open(main menu) throws Exception {
		final SignActivity screen = start(menu);
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(screen, R.id.tv_time).startsWith("考勤时间：");
			}
		});
		// Advances the main looper 1.5 s so that delayed location work can run. Only then is the
		// dialog and network-time condition checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Env.until(new Callable<Boolean>() {
			public Boolean call() {
				return (!ShadowDialog.getLatestDialog().isShowing() || city == null)
						&& text(screen, R.id.tv_networktime).matches("\\d\\d:\\d\\d:\\d\\d");
			}
		});
		return screen;
	}

	/** Opens the sign screen and gives its locator the geocoder's address. */
	private SignActivity start(main menu) throws Exception {
		menu.findViewById(R.id.index_sign).performClick();
		SignActivity screen = Env.next(menu);
		// aMapLocation is read with a null owner, so it is a static field of SignActivity. Its
		// locationClient holds the Geocoder whose shadow answers every lookup with the one Address
		// built below.
		Object client = field(MapLocation.class, field(SignActivity.class, null, "aMapLocation"), "locationClient");
		Address address = new Address(Locale.CHINA);
		address.setLocality(city);
		address.setAddressLine(0, line);
		address.setFeatureName(place);
		shadowOf((Geocoder) field(client.getClass(), client, "geocoder"))
				.setFromLocation(Collections.singletonList(address));
		return screen;
	}

	private void punch(final SignActivity screen, String title, String toast, final int punches) throws Exception {
		screen.findViewById(R.id.rayout_sign).performClick();
		// The title names the kind of punch. The address is the feature name given to fix.
		assertEquals(title, screen.sDialog.tv_title.getText().toString());
		assertEquals("科技园", screen.sDialog.tv_addr.getText().toString());
		screen.sDialog.btn_ok.performClick();
		Env.toast(toast);
		assertEquals(punches, server.data.punches.size());
	}

	@Test
	public void signInThenSignOutInsideAPlace() throws Exception {
		// With hours of 00:00-23:59, a sign-in at any time after 00:00 is late and a sign-out
		// before 23:59 is early. These are the states the test expects the server to record.
		server.data.hours = "00:00-23:59";
		fix(22.5406, 113.9533, "深圳市", "深圳市南山区科苑路8号", "科技园");
		main menu = Env.loginAs("zhaoliu");
		SignActivity screen = open(menu);
		assertEquals("考勤时间：00:00-23:59", text(screen, R.id.tv_time));
		assertEquals("科技园", text(screen, R.id.tv_addr));
		assertEquals("已进入考勤范围内", text(screen, R.id.tv_g));
		assertEquals("签到", text(screen, R.id.tv_sign));

		punch(screen, "打卡(签到)", "签到成功", 1);
		assertEquals("已签到", text(screen, R.id.tv_sign));
		// The sign area's background is checked by the drawable resource it was created from.
		assertEquals(R.drawable.blv_press,
				shadowOf(screen.findViewById(R.id.rayout_sign).getBackground()).getCreatedFromResId());
		ApiServer.Punch in = server.data.punches.get(0);
		assertEquals(1, in.type);
		assertEquals("迟到", in.state);
		// The time stored on the server ends with the time text shown in the confirm dialog.
		assertTrue(in.time.endsWith(screen.sDialog.tv_time.getText().toString()));
		screen.finish();

		// Reopening from the same menu offers sign-out next, and the count rises to 2.
		SignActivity again = open(menu);
		assertEquals("签退", text(again, R.id.tv_sign));
		punch(again, "打卡(签退)", "签退成功", 2);
		assertEquals("早退", server.data.punches.get(1).state);
		assertEquals("已签退", text(again, R.id.tv_sign));
		// After both punches, a further tap only toasts.
		again.findViewById(R.id.rayout_sign).performClick();
		assertEquals("亲，您已经打过卡了！", ShadowToast.getTextOfLatestToast());
		again.finish();
	}

	@Test
	public void outsideEveryPlaceWithoutAFixOrOnCancelNothingIsSent() throws Exception {
		// Latitude 22.60 is about 6.6 km north of the 22.5406 fix used inside the place, so the
		// range text reports out of range and a tap is refused.
		fix(22.60, 113.9533, "深圳市", "深圳市宝安区", "宝安");
		main menu = Env.loginAs("zhaoliu");
		SignActivity screen = open(menu);
		assertEquals("不在考勤范围内", text(screen, R.id.tv_g));
		screen.findViewById(R.id.rayout_sign).performClick();
		assertEquals("亲，您所在地址区域不在考勤范围内！", ShadowToast.getTextOfLatestToast());
		screen.finish();

		fix(22.5406, 113.9533, "深圳市", "深圳市南山区科苑路8号", "科技园");
		screen = open(menu);
		screen.findViewById(R.id.rayout_sign).performClick();
		// Cancelling the confirm dialog closes it without sending.
		screen.sDialog.btn_cancel.performClick();
		assertFalse(screen.sDialog.aBuilder.isShowing());
		screen.finish();

		Context context = RuntimeEnvironment.getApplication();
		// No last known position and a null city: open stops waiting for the dialog, and the
		// address shows the failure text.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		city = null;
		screen = open(menu);
		assertEquals("定位失败", text(screen, R.id.tv_addr));
		ShadowDialog.getLatestDialog().cancel();
		screen.findViewById(R.id.rayout_sign).performClick();
		assertEquals("亲，您所在地址区域不在考勤范围内！", ShadowToast.getTextOfLatestToast());
		screen.finish();
		// Sleeps and idles so that any late request can land before the test asserts that none of
		// the three cases sent a punch.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, server.data.punches.size());
	}

	@Test
	public void aFixBeforeThePlacesHaveArrivedShowsTheAddress() throws Exception {
		fix(22.5406, 113.9533, "深圳市", "深圳市南山区科苑路8号", "科技园");
		main menu = Env.loginAs("zhaoliu");
		// The server goes down before the screen opens, so start is used instead of open. open
		// waits for tv_time to show the hours, which never happens while the server is down.
		Env.serverDown(true);
		SignActivity screen = start(menu);
		Env.toast("请求超时！");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("科技园", text(screen, R.id.tv_addr));
		screen.finish();
	}
}
