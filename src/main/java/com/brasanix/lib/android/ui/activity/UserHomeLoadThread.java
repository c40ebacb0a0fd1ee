package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.model.UserInfo;
import com.brasanix.android.service.impl.UserApiClient;

/**
 * Loads the profile for the detail view, or the first page of the chosen list.
 */
final class UserHomeLoadThread extends Thread {
	final MCLibUserHomeActivity activity;

	UserHomeLoadThread(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.listType != 1) {
			UserContentLoadThread.load(activity, 1);
			return;
		}
		UserInfo userInfo = new UserApiClient(activity).getUser(activity.myUserId, activity.targetUserId);
		if (userInfo == null) {
			activity.refreshUiDelayed();
			return;
		}
		activity.userInfo = userInfo;
		activity.handler.sendEmptyMessage(3);
	}
}
