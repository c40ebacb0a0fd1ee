/*
 * Worker thread that lifts a block: it posts a toast, calls the block API with false, then posts
 * UnblockResultRunnable with the result and the row's views. It is given the adapter, user and
 * views directly, whereas BlockAction reads them from its listener.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.UserApiClient;

/**
 * Unblocks a row's user.
 */
final class UnblockAction extends Thread {
	final UserListAdapter adapter;
	private final User user;
	private final TextView blockText;
	private final ImageView blockButton;

	UnblockAction(UserListAdapter adapter, User user, TextView blockText, ImageView blockButton) {
		this.adapter = adapter;
		this.user = user;
		this.blockText = blockText;
		this.blockButton = blockButton;
	}

	@Override
	public final void run() {
		// Posted through the adapter's handler, because this method runs off the UI thread.
		adapter.handler.post(new UnblockRequestToast(this));
		UserApiClient api = new UserApiClient(adapter.activity);
		// false asks the API to lift the block; the network call blocks this thread until it
		// returns.
		String result = api.block(api.getCurrentUserId(), user.getUserId(), false);
		// The views are handed on so the result runnable can update them on the handler's thread.
		adapter.handler.post(new UnblockResultRunnable(this, result, user, blockText, blockButton));
	}
}
