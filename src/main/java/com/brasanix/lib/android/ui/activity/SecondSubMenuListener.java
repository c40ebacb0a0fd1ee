package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Closes the quick-response panel and marks the chat sub-menu item.
 */
final class SecondSubMenuListener implements View.OnClickListener {
	final MCLibChatRoomActivity activity;

	SecondSubMenuListener(MCLibChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.quickRespPanel.setVisibility(View.GONE);
		activity.handler.post(new SubMenuSwapRunnable(this));
	}
}
