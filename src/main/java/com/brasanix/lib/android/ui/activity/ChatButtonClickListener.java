/*
 * Opens a chat room with the profile's user. It passes their id and nickname as extras, so the
 * conversation and its title show that user.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

final class ChatButtonClickListener implements View.OnClickListener {
	final MCLibUserHomeActivity activity;

	ChatButtonClickListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MCLibChatRoomActivity.startChat(activity, activity.userInfo.getUserId(), activity.userInfo.getNickName());
	}
}
