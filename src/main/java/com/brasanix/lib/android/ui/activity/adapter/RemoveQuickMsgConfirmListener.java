/*
 * The confirm button of the remove dialog: it removes the message, saves the list through the
 * activity, then redraws.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.DialogInterface;

final class RemoveQuickMsgConfirmListener implements DialogInterface.OnClickListener {
	final QuickMsgAdapter adapter;
	private final String message;

	RemoveQuickMsgConfirmListener(QuickMsgAdapter adapter, String message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// remove(Object) takes out only the first entry equal to the message; nothing happens if
		// there is none.
		adapter.items.remove(message);
		// The list is saved before the redraw, so storage and screen agree.
		adapter.activity.saveQuickMsgs(adapter.items);
		adapter.notifyDataSetChanged();
	}
}
