/*
 * Worker thread for a user search; a keyword of only spaces is not empty, so it is searched.
 */
package com.brasanix.lib.android.ui.activity;

/**
 * Searches users by the keyword; without one, shows how to search.
 */
final class SearchUserThread extends Thread {
	final MCLibUserBundleActivity activity;
	private final String keyword;

	SearchUserThread(MCLibUserBundleActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public final void run() {
		if (keyword.length() == 0) {
			activity.handler.post(new SearchUserHintRunnable(this));
			return;
		}
		activity.setKeyword(keyword);
		// The mode is switched only when it is not already 104.
		if (activity.mode != 104) {
			MCLibUserBundleActivity.setSearchMode(activity);
		}
		activity.refreshAll();
		// run is called directly, so page 1 loads on this same thread.
		new UserBundleLoadThread(activity, 1).run();
	}
}
