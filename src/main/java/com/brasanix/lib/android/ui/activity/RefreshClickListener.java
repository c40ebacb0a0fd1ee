/*
 * Click listener that calls the replies activity's fetchMore with page 1 and no highlight of the
 * first item.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Loads the thread's first page again.
 */
final class RefreshClickListener implements View.OnClickListener {
	final MCLibStatusRepliesActivity activity;

	RefreshClickListener(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.fetchMore(1, false);
	}
}
