/*
 * Converts clock strings to seconds since midnight, and seconds back to zero-padded clock text.
 */
package com.dravetec.utils;

public class TimeUtils {

	/**
	 * "HH:mm:ss" 转为当天的秒数
	 */
	public static int TimeToS(String time) {
		String[] str = time.trim().split(":");
		// "08:30:15" gives 8*3600 + 30*60 + 15 = 30615; a string with fewer than three fields
		// throws ArrayIndexOutOfBoundsException.
		return Integer.parseInt(str[0]) * 3600 + Integer.parseInt(str[1]) * 60
				+ Integer.parseInt(str[2]);
	}

	/**
	 * "HH:mm" 转为当天的秒数
	 */
	public static int Time2ToS(String time) {
		String[] str = time.trim().split(":");
		return Integer.parseInt(str[0]) * 3600 + Integer.parseInt(str[1]) * 60;
	}

	/**
	 * 秒数转为 "HH:mm:ss"，不足一小时为 "mm:ss"
	 */
	public static String secToTime(int time) {
		// 3725 gives hour 1, minute 125/60 = 2 and second 5, so "01:02:05"; 125 gives hour 0 and
		// so "02:05".
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		if (hour == 0) {
			return unitFormat(minute) + ":" + unitFormat(second);
		}
		return unitFormat(hour) + ":" + unitFormat(minute) + ":"
				+ unitFormat(second);
	}

	private static String unitFormat(int i) {
		return i < 10 ? "0" + i : "" + i;
	}
}
