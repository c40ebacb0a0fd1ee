/*
 * Worker thread that posts the request toast, makes the block call with false for the viewed user,
 * then posts UnblockResultRunnable with the returned string.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.service.impl.UserApiClient;

final class UnblockRequestThread extends Thread {
	final MCLibUserHomeActivity activity;

	UnblockRequestThread(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new UnblockRequestToastRunnable(this));
		String result = new UserApiClient(activity).block(activity.myUserId, activity.userInfo.getUserId(), false);
		activity.handler.post(new UnblockResultRunnable(this, result));
	}
}
