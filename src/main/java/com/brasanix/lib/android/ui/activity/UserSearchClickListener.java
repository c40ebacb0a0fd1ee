/*
 * Starts a user search with the text from the bundle activity's search box.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

final class UserSearchClickListener implements View.OnClickListener {
	final MCLibUserBundleActivity activity;

	UserSearchClickListener(MCLibUserBundleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The query is trimmed before it is passed on, and an empty one is passed on as it is; the
		// search runs on its own thread.
		new SearchUserThread(activity, activity.searchEditText.getText().toString().trim()).start();
	}
}
