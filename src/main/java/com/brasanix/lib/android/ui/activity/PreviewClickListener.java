package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * A tap on the picture preview closes it.
 */
final class PreviewClickListener implements View.OnClickListener {
	final MCLibStatusRepliesActivity activity;

	PreviewClickListener(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.notifyRefresh();
	}
}
