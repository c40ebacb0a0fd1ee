/*
 * Stores its fixed list type on the profile screen before reloadContent runs, so the reload reads
 * the new type. Subclasses only choose the number.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * A profile count: shows its list (2 follows, 3 fans, 4 statuses, 5 events).
 */
class ListTypeClickListener implements View.OnClickListener {
	final MCLibUserHomeActivity activity;
	private final int listType;

	ListTypeClickListener(MCLibUserHomeActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public final void onClick(View view) {
		activity.listType = listType;
		MCLibUserHomeActivity.reloadContent(activity);
	}
}
