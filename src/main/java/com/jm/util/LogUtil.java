/*
 * Wraps android.util.Log under one fixed tag; the shared static enabled flag, which PushManager's
 * constructor clears, silences all three levels at once.
 */
package com.jm.util;

import android.util.Log;

public final class LogUtil {
	private static String tag = "JM_APPPOSTER";
	
	public static boolean enabled = true;

	public static void info(String msg) {
		if (enabled)
			Log.i(tag, msg);
	}
	
	public static void warn(String msg) {
		if (enabled)
			Log.w(tag, msg);
	}

	public static void error(String msg) {
		if (enabled)
			Log.e(tag, msg);
	}
}
