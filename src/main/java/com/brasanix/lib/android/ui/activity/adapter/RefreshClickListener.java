package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

/**
 * The refresh row: loads the list's first page again.
 */
final class RefreshClickListener implements View.OnClickListener {
	final RefreshListAdapter adapter;

	RefreshClickListener(RefreshListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		adapter.callback.fetchMore(1, false);
	}
}
