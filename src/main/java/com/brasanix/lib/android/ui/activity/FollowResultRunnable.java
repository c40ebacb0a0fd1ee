/*
 * Applies a follow request's result on the UI. On "rs_succ" it flips the user's followed flag and
 * sets the label, button image and success toast to match the new state. Any other result, null
 * included, shows a connection-failure toast.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class FollowResultRunnable implements Runnable
{
	FollowResultRunnable(FollowRequestThread host, String result, View button) {
		outer = host;
		this.result = result;
		this.button = button;
	}

	@Override
	public final void run() {
		int messageId;
		if (result != null && result.equals("rs_succ")) {
			// The current flag sets the direction. A followed user becomes unfollowed and the
			// button reads follow again; an unfollowed user becomes followed and the button offers
			// to cancel.
			if (outer.host.activity.userInfo.isFollowed()) {
				outer.host.activity.userInfo.setFollowed(false);
				messageId = R.string.mc_lib_disfollow_succ;
				outer.host.activity.followText.setText(R.string.mc_lib_follow);
				outer.host.activity.followButton.setBackgroundResource(R.drawable.mc_lib_button_follow);
			} else {
				outer.host.activity.userInfo.setFollowed(true);
				messageId = R.string.mc_lib_follow_succ;
				outer.host.activity.followText.setText(R.string.mc_lib_cancel_follow);
				outer.host.activity.followButton.setBackgroundResource(R.drawable.mc_lib_button_disfollow);
			}
			Toast.makeText(outer.host.activity, messageId, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(outer.host.activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
		}
		// The button passed in is re-enabled whatever the outcome.
		button.setEnabled(true);
	}

	final FollowRequestThread outer;
	private final String result;
	private final View button;
}
