package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * A tap beside the open more menu closes it.
 */
final class MoreMenuClickListener implements View.OnClickListener {
	final MCLibUIBaseActivity activity;

	MoreMenuClickListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getHandler().post(new BottomBarHideRunnable(activity));
	}
}
