/*
 * Passes the message string fixed when the row was bound to the adapter's listener, through
 * onQuickMsgPicked.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

/**
 * Picks a quick message.
 */
final class QuickMsgItemClickListener implements View.OnClickListener {
	final QuickMsgAdapter adapter;
	private final String message;

	QuickMsgItemClickListener(QuickMsgAdapter adapter, String message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		adapter.listener.onQuickMsgPicked(message);
	}
}
