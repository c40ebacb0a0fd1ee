/*
 * Handles a language choice. It closes the list, shows the language's name on the select button,
 * stores the language and country on the screen and in the user's setting, then starts a fresh
 * site load.
 */
package com.brasanix.share.android.activity;

import android.view.View;

import com.brasanix.android.service.impl.ShareServiceImpl;

/**
 * Picks a language: shows its name, keeps it in the user's setting and loads the sites in it.
 */
final class LanguageItemClickListener implements View.OnClickListener {
	final MCShareBindSitesActivity activity;
	private final String language;
	private final String country;
	private final int nameResId;

	LanguageItemClickListener(MCShareBindSitesActivity activity, String language, String country, int nameResId) {
		this.activity = activity;
		this.language = language;
		this.country = country;
		this.nameResId = nameResId;
	}

	@Override
	public final void onClick(View view) {
		activity.languageContainer.setVisibility(View.GONE);
		activity.selectLanguageButton.setText(nameResId);
		activity.language = language;
		// The screen keeps the country with underscores removed, so "x_y" becomes "xy", while
		// saveLanguage receives it as given.
		activity.country = country.replace("_", "");
		new ShareServiceImpl(activity).saveLanguage(activity.uid, language, country);
		// Started after the fields are set, because the thread reads the screen's language and
		// country.
		new LoadSitesThread(activity).start();
	}
}
