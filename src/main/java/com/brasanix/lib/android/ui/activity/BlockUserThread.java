/*
 * Runs off the main thread. It posts a sending toast, calls the blocking API with the current and
 * profile user ids, then posts the result string back through the screen's handler.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.service.impl.UserApiClient;

/**
 * Blocks the profile's user.
 */
final class BlockUserThread extends Thread {
	final MCLibUserHomeActivity activity;

	BlockUserThread(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BlockRequest request = new BlockRequest(this);
		activity.handler.post(new BlockRequestToastRunnable(request));
		String result = new UserApiClient(activity).block(activity.myUserId, activity.userInfo.getUserId(), true);
		activity.handler.post(new BlockResultRunnable(request, result));
	}
}
