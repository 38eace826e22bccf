/*
 * Checks, without any screen, three rules the sign screen relies on. SignState labels punches as
 * late or early against a working-hours range. TimeUtils converts between clock strings and
 * seconds since midnight. MapLocation.isGeoFence matches a position against a list of places by
 * city and radius.
 */
package com.example.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravetec.Bean.AddrBean;
import com.dravetec.utils.SignState;
import com.dravetec.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {

	@Test
	public void signInIsLateFromTheStartAndSignOutEarlyBeforeTheEnd() {
		SignState.setTime("08:30-17:30");
		// The boundaries are exact: a sign-in (type 1) at the start time is already late, and a
		// sign-out (type 2) one second before the end is early. Any other type gives an empty
		// string.
		assertEquals("正常", SignState.getState(1, "08:29:59"));
		assertEquals("迟到", SignState.getState(1, "08:30:00"));
		assertEquals("早退", SignState.getState(2, "17:29:59"));
		assertEquals("正常", SignState.getState(2, "17:30:00"));
		assertEquals("", SignState.getState(3, "12:00:00"));
	}

	@Test
	public void timesConvertToAndFromSecondsSinceMidnight() {
		assertEquals(8 * 3600 + 30 * 60 + 5, TimeUtils.TimeToS("08:30:05"));
		// TimeToS reads hh:mm:ss and Time2ToS reads hh:mm. For example, 08:30:05 is 8*3600 + 30*60
		// + 5 = 30605.
		assertEquals(17 * 3600 + 30 * 60, TimeUtils.Time2ToS("17:30"));
		assertEquals("13:05:09", TimeUtils.secToTime(13 * 3600 + 5 * 60 + 9));
		// Below one hour the hour field is left out: 3599 gives "59:59", not "00:59:59".
		assertEquals("59:59", TimeUtils.secToTime(3599));
	}

	@Test
	public void aPlaceCountsOnlyInItsCityAndWithinItsRadius() {
		AddrBean place = new AddrBean();
		place.address = "深圳市南山区科苑路8号";
		place.Lat = 22.5405;
		place.Lng = 113.9532;
		place.radius = 300;
		MapLocation location = new MapLocation(RuntimeEnvironment.getApplication());
		// 0.0015 degrees of latitude is about 167 m, inside the 300 radius. 0.0045 degrees is
		// about 500 m, outside it. The third call uses the place's own coordinates but another
		// city and still fails.
		assertTrue(location.isGeoFence(Arrays.asList(place), "深圳市", 22.5420, 113.9532));
		assertFalse(location.isGeoFence(Arrays.asList(place), "深圳市", 22.5450, 113.9532));
		assertFalse(location.isGeoFence(Arrays.asList(place), "广州市", 22.5405, 113.9532));
		location.stop();
	}
}
