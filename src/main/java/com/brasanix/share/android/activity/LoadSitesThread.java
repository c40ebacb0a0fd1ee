package com.brasanix.share.android.activity;

import com.creamsoft.yierwuyanyu5.R;

import java.util.List;

/**
 * Loads the sites: the first time from the stored setting when it has them, else from the server.
 */
final class LoadSitesThread extends Thread {
	final MCShareBindSitesActivity activity;

	LoadSitesThread(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.showLoading(R.string.mc_share_pls_wait, true);
			}
		});
		List sites = MCShareBindSitesActivity.loadSites(activity, activity.language, activity.country,
				activity.adapter == null);
		if (sites == null) {
			MCShareBindSitesActivity.postSitesLoadFailed(activity);
		} else if (sites.isEmpty()) {
			MCShareBindSitesActivity.postSitesEmpty(activity);
		} else {
			activity.sites = sites;
			MCShareBindSitesActivity.postSitesLoaded(activity);
		}
	}
}
