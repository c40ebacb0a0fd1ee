/*
 * Opens a chat room with the row's user, passing that user's id and nickname to
 * MCLibChatRoomActivity.startChat from the adapter's activity.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.model.User;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;

final class ChatClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final User user;

	ChatClickListener(UserListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		MCLibChatRoomActivity.startChat(adapter.activity, user.getUserId(), user.getNickName());
	}
}
