package com.brasanix.lib.android.ui.activity;

import android.widget.AbsListView;

/**
 * A community list's scrolling: closes the more menu that a scroll would leave hanging open.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	final MCLibUIBaseActivity activity;

	ListScrollListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE && Integer.valueOf(1).equals(activity.moreMenuImage.getTag())) {
			activity.getHandler().post(new BottomBarHideRunnable(activity));
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
