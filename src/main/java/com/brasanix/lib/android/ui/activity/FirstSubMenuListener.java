/*
 * Attached to the chat room's sub-menu view. It shows the quick-response panel at once, then posts
 * SubMenuBackgroundRunnable, which receives this listener, to the screen's handler.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Opens the quick-response panel and marks its sub-menu item.
 */
final class FirstSubMenuListener implements View.OnClickListener {
	final MCLibChatRoomActivity activity;

	FirstSubMenuListener(MCLibChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.quickRespPanel.setVisibility(View.VISIBLE);
		activity.handler.post(new SubMenuBackgroundRunnable(this));
	}
}
