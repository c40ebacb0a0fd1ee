/*
 * Shows the language list's container when the select-language button is tapped.
 */
package com.brasanix.share.android.activity;

import android.view.View;

/**
 * Opens the language list.
 */
final class SelectLanguageClickListener implements View.OnClickListener {
	final MCShareBindSitesActivity activity;

	SelectLanguageClickListener(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.languageContainer.setVisibility(View.VISIBLE);
	}
}
