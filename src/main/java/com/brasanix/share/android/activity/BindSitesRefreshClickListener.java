/*
 * Reloads the site list on tap by starting a LoadSitesThread, which shows the wait box and posts
 * the outcome back.
 */
package com.brasanix.share.android.activity;

import android.view.View;

/**
 * Loads the sites again from the server.
 */
final class BindSitesRefreshClickListener implements View.OnClickListener {
	final MCShareBindSitesActivity activity;

	BindSitesRefreshClickListener(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Each tap starts a new thread, and a load already running keeps going.
		new LoadSitesThread(activity).start();
	}
}
