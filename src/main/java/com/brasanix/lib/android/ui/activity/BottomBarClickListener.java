package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * The unread badge: clears it and opens the chat sessions.
 */
final class BottomBarClickListener extends TabClickListener {
	BottomBarClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibChatRoomActivity.class);
	}

	@Override
	public final void onClick(View view) {
		MCLibUIBaseActivity.postBottomBarUpdate(activity);
		super.onClick(view);
	}
}
