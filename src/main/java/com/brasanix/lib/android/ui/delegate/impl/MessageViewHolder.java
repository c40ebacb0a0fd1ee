package com.brasanix.lib.android.ui.delegate.impl;

import android.view.View;

import com.brasanix.lib.android.ui.activity.MCLibUIBaseActivity;

/**
 * The bottom bar's unread badge.
 */
public final class MessageViewHolder {
	private final MCLibUIBaseActivity activity;

	public MessageViewHolder(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the count, or hides the badge at 0.
	 */
	public void showCount(int count) {
		activity.msgNotificationText.setText(String.valueOf(count));
		activity.msgNotificationBox.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}
}
