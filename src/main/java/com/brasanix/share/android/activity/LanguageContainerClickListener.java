/*
 * Hides the language list's container when the area beside the list is tapped, leaving the chosen
 * language as it was.
 */
package com.brasanix.share.android.activity;

import android.view.View;

/**
 * A tap beside the language list closes it.
 */
final class LanguageContainerClickListener implements View.OnClickListener {
	final MCShareBindSitesActivity activity;

	LanguageContainerClickListener(MCShareBindSitesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.languageContainer.setVisibility(View.GONE);
	}
}
