/*
 * Handler whose messages carry the rows in obj; what 1 and 2 pick the replies activity's
 * initAdapter or refreshAdapter, and other codes are ignored.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 1 builds the thread's adapter, 2 replaces its rows.
 */
final class RepliesHandler extends Handler {
	final MCLibStatusRepliesActivity activity;

	RepliesHandler(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			MCLibStatusRepliesActivity.initAdapter(activity, message.obj);
		} else if (message.what == 2) {
			MCLibStatusRepliesActivity.refreshAdapter(activity, message.obj);
		}
	}
}
