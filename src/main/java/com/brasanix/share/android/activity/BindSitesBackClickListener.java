/*
 * Closes the bind-sites screen when its back button is tapped by finishing the activity.
 */
package com.brasanix.share.android.activity;

import android.view.View;

/**
 * Back closes the screen.
 */
final class BindSitesBackClickListener implements View.OnClickListener {
	final MCShareBindSitesActivity activity;

	BindSitesBackClickListener(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
