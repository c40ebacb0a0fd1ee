package com.samsung.ui;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Samsung SDK's resume hook, not the real one: it only logs which screen
 * resumed.
 */
public final class ActivityHooks {

	public static void onActivityResume(Activity activity) {
		Log.d("ActivityHooks", "resumed " + activity.getClass().getName());
	}
}
