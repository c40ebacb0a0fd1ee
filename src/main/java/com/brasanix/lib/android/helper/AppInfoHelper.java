/*
 * Looks up the application's label through the package manager and returns it as plain text.
 */
package com.brasanix.lib.android.helper;

import android.content.Context;

public final class AppInfoHelper {

	/**
	 * The app's label.
	 */
	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
