/*
 * Worker thread for a confirmed block: it posts a toast, calls the block API, then posts the
 * result handling. Each UI step goes through the adapter's handler.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import com.brasanix.android.service.impl.UserApiClient;

/**
 * Blocks a row's user.
 */
final class BlockAction extends Thread {
	final BlockConfirmListener listener;

	BlockAction(BlockConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The toast is posted because this method runs off the UI thread.
		listener.adapter.handler.post(new BlockRequestToast(this));
		UserApiClient api = new UserApiClient(listener.adapter.activity);
		// A blocking network call; true asks for the block, from the current user against the
		// row's user.
		String result = api.block(api.getCurrentUserId(), listener.user.getUserId(), true);
		// BlockResultRunnable receives the result string and the row's views, and applies them on
		// the handler's thread.
		listener.adapter.handler.post(new BlockResultRunnable(this, result, listener.user, listener.blockText,
				listener.blockButton));
	}
}
