/*
 * FetchMoreListener that hands each request, with its page and highlight flag unchanged, to the
 * user bundle activity's fetchMore.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.lib.android.ui.listener.FetchMoreListener;

final class UserBundleFetchMoreListener implements FetchMoreListener {
	final MCLibUserBundleActivity activity;

	UserBundleFetchMoreListener(MCLibUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void fetchMore(int page, boolean highlightFirstItem) {
		activity.fetchMore(page, highlightFirstItem);
	}
}
