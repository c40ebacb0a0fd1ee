/*
 * Sets the adapter's userBitmap as the background of the holder's user image. The field is read
 * when the runnable runs, so a bitmap assigned after posting is still the one used.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.graphics.drawable.BitmapDrawable;

import com.brasanix.lib.android.ui.activity.adapter.holder.ChatViewHolder;

final class UserBitmapRunnable implements Runnable {
	final MessageListAdapter adapter;
	private final ChatViewHolder holder;

	UserBitmapRunnable(MessageListAdapter adapter, ChatViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.getUserImage().setBackgroundDrawable(new BitmapDrawable(adapter.userBitmap));
	}
}
