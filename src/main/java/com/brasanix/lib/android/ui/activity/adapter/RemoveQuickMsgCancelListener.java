/*
 * The cancel button of the remove dialog: it only cancels the dialog and leaves the list
 * untouched.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.DialogInterface;

final class RemoveQuickMsgCancelListener implements DialogInterface.OnClickListener {
	final QuickMsgAdapter adapter;

	RemoveQuickMsgCancelListener(QuickMsgAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
