/*
 * Runs on the screen's handler when loading the sites failed, showing the connection-failure
 * message in the loading box without a spinner.
 */
package com.brasanix.share.android.activity;

final class SitesLoadFailedRunnable implements Runnable {
	final MCShareBindSitesActivity activity;

	SitesLoadFailedRunnable(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showLoading(com.creamsoft.yierwuyanyu5.R.string.mc_lib_connection_fail, false);
	}
}
