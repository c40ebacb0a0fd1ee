/*
 * Handler that applies the steps posted by the user home screen's loaders, calling the activity's
 * static helpers; unknown codes are ignored.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * 1 builds the list's adapter, 2 replaces its rows, 3 shows the loaded profile, 4 turns to the
 * list while it loads, 5 empties the current list, 9 ends the loading.
 */
final class UserHomeHandler extends Handler {
	final MCLibUserHomeActivity activity;

	UserHomeHandler(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			MCLibUserHomeActivity.initListAdapter(activity, message.obj);
		} else if (message.what == 2) {
			MCLibUserHomeActivity.updateListAdapter(activity, message.obj);
		} else if (message.what == 3) {
			// Only codes 3 and 9 hide the loading box; the other codes leave it as it is.
			activity.loadingBox.setVisibility(View.GONE);
			MCLibUserHomeActivity.showUserInfo(activity);
		} else if (message.what == 4) {
			MCLibUserHomeActivity.hideDetailView(activity);
			MCLibUserHomeActivity.showListView(activity);
			// After the detail view is swapped for the list, refreshAll runs on this handler's
			// thread.
			activity.refreshAll();
		} else if (message.what == 5) {
			// List types 2 and 3 use the user adapter, any other type the status adapter, matching
			// UserContentLoadThread.
			BaseAdapter adapter = activity.listType == 2 || activity.listType == 3 ? activity.userAdapter
					: activity.listAdapter;
			// With no adapter built yet, code 5 does nothing; otherwise the adapter is attached to
			// listView again and filled with obj.
			if (adapter != null) {
				activity.listView.setAdapter(adapter);
				MCLibUserHomeActivity.updateListAdapter(activity, message.obj);
			}
		} else if (message.what == 9) {
			activity.loadingBox.setVisibility(View.GONE);
		}
	}
}
