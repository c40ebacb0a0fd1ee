/*
 * Holds a row's user with its block button and label, and passes them to UserListAdapter's static
 * helpers.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.model.User;

/**
 * Unblocks a row's user at once, or blocks them once confirmed.
 */
final class BlockClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final User user;
	final ImageView blockButton;
	final TextView blockText;

	BlockClickListener(UserListAdapter adapter, User user, ImageView blockButton, TextView blockText) {
		this.adapter = adapter;
		this.user = user;
		this.blockButton = blockButton;
		this.blockText = blockText;
	}

	@Override
	public final void onClick(View view) {
		// The branch depends on the user's current blocked state, read at the moment of the tap.
		if (user.isBlocked()) {
			// Only the unblock path disables the button here; on the dialog path,
			// BlockConfirmListener disables it once the block is confirmed.
			blockButton.setEnabled(false);
			UserListAdapter.unblockUser(adapter, user, blockButton, blockText);
		} else {
			UserListAdapter.showBlockDialog(adapter, user, blockButton, blockText);
		}
	}
}
