package com.brasanix.android.model;

/**
 * A user's stored share settings: the chosen language and the last site list.
 */
public class UserSettingModel {
	private final String language;
	private final String country;
	private final String siteData;

	public UserSettingModel(String language, String country, String siteData) {
		this.language = language;
		this.country = country;
		this.siteData = siteData;
	}

	public String getLanguage() {
		return language;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * The sites as the server gave them, a JSON array.
	 */
	public String getSiteData() {
		return siteData;
	}
}
