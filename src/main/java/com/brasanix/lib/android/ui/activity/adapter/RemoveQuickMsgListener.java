/*
 * Opens the adapter's remove confirmation dialog for this row's message;
 * RemoveQuickMsgConfirmListener then does the removal itself.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

/**
 * Asks whether to remove a quick message.
 */
final class RemoveQuickMsgListener implements View.OnClickListener {
	final QuickMsgAdapter adapter;
	private final String message;

	RemoveQuickMsgListener(QuickMsgAdapter adapter, String message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		QuickMsgAdapter.showRemoveConfirmDialog(adapter, message);
	}
}
