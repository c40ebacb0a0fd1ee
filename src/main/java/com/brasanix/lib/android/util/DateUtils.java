/*
 * Formats millisecond timestamps as year/month/day and hour:minute in the device's default time
 * zone and locale.
 */
package com.brasanix.lib.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	/**
	 * As yyyy/MM/dd HH:mm.
	 */
	public static String formatTimestamp(long time) {
		// A new formatter per call, so no SimpleDateFormat instance is shared between threads.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(time));
	}

	public static String formatNow() {
		return formatTimestamp(System.currentTimeMillis());
	}
}
