/*
 * Hides the status replies screen's loading box. It must be posted to the main thread, since it
 * touches a view.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

final class ListLoadedRunnable implements Runnable {
	final MCLibStatusRepliesActivity activity;

	ListLoadedRunnable(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingBox.setVisibility(View.GONE);
	}
}
