/*
 * For unblocking, the button is disabled before the unblock thread starts, so it can't be tapped
 * again while that request runs. Blocking does nothing until the confirmation dialog is answered.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Unblocks the profile's user at once, or blocks them once confirmed.
 */
final class BlockButtonClickListener implements View.OnClickListener {
	final MCLibUserHomeActivity activity;

	BlockButtonClickListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.userInfo.isBlocked()) {
			activity.blockButton.setEnabled(false);
			new UnblockRequestThread(activity).start();
		} else {
			MCLibUserHomeActivity.showBlockConfirmDialog(activity);
		}
	}
}
