/*
 * Switches the user home activity from its list to its detail view, then reloads the profile shown
 * there.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * Shows the profile's detail view, loading the profile again.
 */
final class UserInfoBarClickListener implements View.OnClickListener {
	final MCLibUserHomeActivity activity;

	UserInfoBarClickListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// listType is set before the views swap and the reload starts.
		activity.listType = 1;
		MCLibUserHomeActivity.hideListView(activity);
		MCLibUserHomeActivity.showDetailView(activity);
		// refreshAll runs here on the click thread, before the load thread is started.
		activity.refreshAll();
		// The profile load runs on its own thread, so onClick returns without waiting for it.
		new UserHomeLoadThread(activity).start();
	}
}
