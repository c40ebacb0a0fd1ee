/*
 * Opens a conversation from a row, with the row's friend id and nickname passed to
 * MCLibChatRoomActivity.startChat.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.model.ChatMessage;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;

/**
 * In the list of conversations, a row opens its conversation.
 */
final class RowClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final ChatMessage message;

	RowClickListener(MessageListAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		// A friendId of 0 is the case in which rows open chats; with any other friendId the tap
		// does nothing.
		if (adapter.activity.friendId == 0) {
			MCLibChatRoomActivity.startChat(adapter.activity, message.getFriendId(), message.getFriendNickName());
		}
	}
}
