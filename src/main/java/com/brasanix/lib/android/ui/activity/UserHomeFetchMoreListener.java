/*
 * FetchMoreListener that hands each request, with its page and highlight flag unchanged, to the
 * user home activity's fetchMore.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.lib.android.ui.listener.FetchMoreListener;

final class UserHomeFetchMoreListener implements FetchMoreListener {
	final MCLibUserHomeActivity activity;

	UserHomeFetchMoreListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void fetchMore(int page, boolean highlightFirstItem) {
		activity.fetchMore(page, highlightFirstItem);
	}
}
