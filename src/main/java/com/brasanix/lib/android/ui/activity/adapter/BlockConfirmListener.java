/*
 * The block dialog's confirm button. It disables the row's block button and starts a BlockAction,
 * which reads its user and views from this listener.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.model.User;

final class BlockConfirmListener implements DialogInterface.OnClickListener {
	final UserListAdapter adapter;
	final User user;
	final TextView blockText;
	final ImageView blockButton;

	BlockConfirmListener(UserListAdapter adapter, User user, TextView blockText, ImageView blockButton) {
		this.adapter = adapter;
		this.user = user;
		this.blockText = blockText;
		this.blockButton = blockButton;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button is disabled before the thread starts, so it takes no more taps while the
		// request runs.
		blockButton.setEnabled(false);
		new BlockAction(this).start();
	}
}
