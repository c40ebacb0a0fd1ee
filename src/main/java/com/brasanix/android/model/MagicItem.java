package com.brasanix.android.model;

/**
 * An animated emoticon that can be sent in a chat.
 */
public class MagicItem {
	private final String shortName;
	private final String baseUrl;
	private final String imagePath;

	public MagicItem(String shortName, String baseUrl, String imagePath) {
		this.shortName = shortName;
		this.baseUrl = baseUrl;
		this.imagePath = imagePath;
	}

	public String getShortName() {
		return shortName;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public String getImagePath() {
		return imagePath;
	}
}
