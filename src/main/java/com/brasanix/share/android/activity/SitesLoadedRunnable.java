/*
 * Runs on the screen's handler after a load. It hides the loading box, adds bound sites to the
 * static boundSites list that the share screen sends to, and puts a new adapter over the loaded
 * sites.
 */
package com.brasanix.share.android.activity;

import android.view.View;

import com.brasanix.android.model.SiteModel;
import com.brasanix.share.android.activity.adapter.SiteListAdapter;

import java.util.ArrayList;

/**
 * Lists the loaded sites, and keeps the bound ones in boundSites.
 */
final class SitesLoadedRunnable implements Runnable {
	final MCShareBindSitesActivity activity;

	SitesLoadedRunnable(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadingBox.setVisibility(View.GONE);
		for (Object site : activity.sites) {
			// Adds only bound sites for which isSiteBound returns false, so a site already
			// recorded is not added again.
			if (((SiteModel) site).isBound() && !MCShareBindSitesActivity.isSiteBound((SiteModel) site)) {
				// Created here when the share screen has not yet loaded its list.
				if (MCShareAppActivity.boundSites == null) {
					MCShareAppActivity.boundSites = new ArrayList<SiteModel>();
				}
				MCShareAppActivity.boundSites.add(site);
			}
		}
		// A new adapter on every load. LoadSitesThread also treats a null adapter as the first
		// load.
		activity.adapter = new SiteListAdapter(activity, activity.sites);
		activity.siteListView.setAdapter(activity.adapter);
	}
}
