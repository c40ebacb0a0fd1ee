/*
 * Runs on the screen's handler when the server lists no sites, leaving the loading box up with the
 * no-sites message and no spinner.
 */
package com.brasanix.share.android.activity;

final class SitesEmptyRunnable implements Runnable {
	final MCShareBindSitesActivity activity;

	SitesEmptyRunnable(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.showLoading(com.creamsoft.yierwuyanyu5.R.string.mc_share_no_sites, false);
	}
}
