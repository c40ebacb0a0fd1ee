package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Back: a profile returns to its detail view first; other screens close.
 */
final class BackClickListener implements View.OnClickListener {
	final MCLibUIBaseActivity activity;

	BackClickListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity instanceof MCLibUserHomeActivity) {
			((MCLibUserHomeActivity) activity).notifyRefresh();
		} else {
			activity.finish();
		}
	}
}
