package com.brasanix.share.android.activity.util;

import java.util.Locale;

public final class LanguageUtil {

	/**
	 * The language's own name for itself, with the country when there is one.
	 */
	public static CharSequence getLanguageName(String language, String country) {
		Locale locale = new Locale(language, country);
		return locale.getDisplayName(locale);
	}
}
