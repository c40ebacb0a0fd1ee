/*
 * Background worker for FollowButtonClickListener. It posts a sending toast, then asks the server
 * to follow the profile's user when they are not yet followed and to unfollow when they are.
 * Finally it posts the result together with the follow button.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.service.impl.UserApiClient;

final class FollowRequestThread extends Thread {
	final FollowButtonClickListener host;

	FollowRequestThread(FollowButtonClickListener host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MCLibUserHomeActivity activity = host.activity;
		activity.handler.post(new SendRequestToastRunnable(this));
		String result = new UserApiClient(activity).follow(activity.myUserId, activity.userInfo.getUserId(),
				!activity.userInfo.isFollowed());
		activity.handler.post(new FollowResultRunnable(this, result, activity.followButton));
	}
}
