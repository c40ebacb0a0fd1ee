package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Hides the unread badge once its messages are being read.
 */
final class BottomBarUpdateRunnable implements Runnable {
	final MCLibUIBaseActivity activity;

	BottomBarUpdateRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.msgNotificationBox.setVisibility(View.GONE);
	}
}
