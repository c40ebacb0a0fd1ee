/*
 * Disables the follow button first, so repeated taps can't start parallel requests. It then hands
 * the work to FollowRequestThread, which reaches the screen through this listener.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Follows or unfollows the profile's user.
 */
final class FollowButtonClickListener implements View.OnClickListener {
	final MCLibUserHomeActivity activity;

	FollowButtonClickListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.followButton.setEnabled(false);
		new FollowRequestThread(this).start();
	}
}
