/*
 * Worker thread for a follow tap: it posts a toast, calls the follow API, then posts
 * FollowResultRunnable with the result through the adapter's handler.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import com.brasanix.android.service.impl.UserApiClient;

/**
 * Follows or unfollows a row's user.
 */
final class FollowAction extends Thread {
	final FollowClickListener listener;

	FollowAction(FollowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Posted, because this method runs off the UI thread.
		listener.adapter.handler.post(new FollowRequestToast(this));
		UserApiClient api = new UserApiClient(listener.adapter.activity);
		// Asks for the opposite of the user's current follow state, so a followed user is
		// unfollowed and the reverse. The user object itself is not changed here.
		String result = api.follow(api.getCurrentUserId(), listener.user.getUserId(), !listener.user.isFollowed());
		listener.adapter.handler.post(new FollowResultRunnable(this, result));
	}
}
