package com.brasanix.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The community screens that are open, oldest first.
 */
public final class ActivityStack {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static List<Activity> getActivityList() {
		return activities;
	}
}
