/*
 * The block dialog's cancel button: it re-enables the row's block button and closes the dialog
 * without blocking anyone.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.DialogInterface;
import android.widget.ImageView;

final class BlockCancelListener implements DialogInterface.OnClickListener {
	final UserListAdapter adapter;
	private final ImageView blockButton;

	BlockCancelListener(UserListAdapter adapter, ImageView blockButton) {
		this.adapter = adapter;
		this.blockButton = blockButton;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Re-enabling the button here leaves it usable once the user backs out of the dialog.
		blockButton.setEnabled(true);
		dialog.cancel();
	}
}
