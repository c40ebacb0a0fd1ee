package com.brasanix.lib.android.ui.activity.handler;

import com.brasanix.lib.android.ui.activity.MCLibUserBundleActivity;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;

/**
 * Starts the user list's first load in a mode.
 */
public final class MCLibUserBundleUIHandler {

	public void initLoad(MCLibUserBundleActivity activity, FetchMoreListener listener, int mode) {
		activity.setMode(mode);
		activity.refreshAll();
		listener.fetchMore(1, false);
	}
}
