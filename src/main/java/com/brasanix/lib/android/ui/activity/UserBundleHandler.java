/*
 * Handler whose messages carry the rows in obj and pass them to the user bundle activity's
 * initListAdapter or updateListAdapter.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 1 builds the list's adapter, 2 replaces its rows.
 */
final class UserBundleHandler extends Handler {
	final MCLibUserBundleActivity activity;

	UserBundleHandler(MCLibUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Hidden for every message, before the what check, even for codes 1 and 2 do not match.
		activity.loadingBox.setVisibility(View.GONE);
		if (message.what == 1) {
			MCLibUserBundleActivity.initListAdapter(activity, message.obj);
		} else if (message.what == 2) {
			MCLibUserBundleActivity.updateListAdapter(activity, message.obj);
		}
	}
}
