/*
 * Handles the heartbeat service's broadcast. The unread count from its extra goes to the badge
 * holder through the given handler, and a chat room with a friend set also fetches new messages.
 * The receiver keeps the screen, holder and handler passed to it, and registering it is up to the
 * caller.
 */
package com.brasanix.lib.android.ui.activity.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;
import com.brasanix.lib.android.ui.activity.MCLibUIBaseActivity;
import com.brasanix.lib.android.ui.delegate.impl.MessageViewHolder;

/**
 * Shows the unread count that the heartbeat's broadcast carries on the screen's badge; an open
 * conversation also fetches the friend's new messages.
 */
public final class MCLibMsgNotificationReceiver extends BroadcastReceiver {
	private final MCLibUIBaseActivity activity;
	private final MessageViewHolder holder;
	private final Handler handler;

	public MCLibMsgNotificationReceiver(MCLibUIBaseActivity activity, MessageViewHolder holder, Handler handler) {
		this.activity = activity;
		this.holder = holder;
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the extra counts as 0, which hides the badge.
		final int count = intent.getIntExtra(MCLibHeartBeatOSService.msgCountKey, 0);
		// showCount changes views, so it runs on the handler's thread rather than inside
		// onReceive.
		handler.post(new Runnable() {
			@Override
			public void run() {
				holder.showCount(count);
			}
		});
		// Only a chat room whose friend id is not 0 fetches, and fetchNewMessages is called
		// straight from onReceive, not through the handler.
		if (activity instanceof MCLibChatRoomActivity && ((MCLibChatRoomActivity) activity).friendId != 0) {
			((MCLibChatRoomActivity) activity).fetchNewMessages();
		}
	}
}
