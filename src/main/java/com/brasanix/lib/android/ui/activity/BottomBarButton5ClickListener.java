/*
 * Tab listener that makes TabClickListener switch to the chat room screen.
 */
package com.brasanix.lib.android.ui.activity;

final class BottomBarButton5ClickListener extends TabClickListener {
	BottomBarButton5ClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibChatRoomActivity.class);
	}
}
