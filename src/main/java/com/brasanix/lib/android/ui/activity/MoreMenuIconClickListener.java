package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Opens the more menu when its tag is 0, closes it when 1.
 */
final class MoreMenuIconClickListener implements View.OnClickListener {
	final MCLibUIBaseActivity activity;

	MoreMenuIconClickListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.getHandler().post(Integer.valueOf(1).equals(activity.moreMenuImage.getTag())
				? new BottomBarHideRunnable(activity) : new BottomBarShowRunnable(activity));
	}
}
