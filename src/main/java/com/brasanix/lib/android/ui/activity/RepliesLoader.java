/*
 * FetchMoreListener that hands each request, with its page and highlight flag unchanged, to the
 * replies activity's fetchMore.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.lib.android.ui.listener.FetchMoreListener;

final class RepliesLoader implements FetchMoreListener {
	final MCLibStatusRepliesActivity activity;

	RepliesLoader(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void fetchMore(int page, boolean highlightFirstItem) {
		activity.fetchMore(page, highlightFirstItem);
	}
}
