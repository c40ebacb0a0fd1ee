/*
 * Applies the outcome of an unblock request. Only the exact result "rs_succ" clears the user's
 * blocked flag, restores the block label and button artwork, and shows a success toast. Any other
 * value, including null, shows a connection-failure toast and leaves the user unchanged.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.User;

final class UnblockResultRunnable implements Runnable {
	final UnblockAction action;
	private final String result;
	private final User user;
	private final TextView blockText;
	private final ImageView blockButton;

	UnblockResultRunnable(UnblockAction action,
			String result, User user, TextView blockText,
			ImageView blockButton) {
		this.action = action;
		this.result = result;
		this.user = user;
		this.blockText = blockText;
		this.blockButton = blockButton;
	}

	@Override
	public final void run() {
		if ((this.result != null) && (this.result.equals("rs_succ"))) {
			this.user.setBlocked(false);
			this.blockText.setText(R.string.mc_lib_block);
			this.blockButton.setBackgroundResource(R.drawable.mc_lib_friends_popup_button5);
			Toast.makeText(this.action.adapter.activity, R.string.mc_lib_unblock_succ, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this.action.adapter.activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
		}
		// Enabled again after either outcome.
		this.blockButton.setEnabled(true);
	}
}
