package com.brasanix.android.model;

/**
 * A site that the app can share to, once the user has bound it.
 */
public class SiteModel {
	private final int siteId;
	private final String name;
	private final String bindUrl;
	private boolean bound;

	public SiteModel(int siteId, String name, String bindUrl, boolean bound) {
		this.siteId = siteId;
		this.name = name;
		this.bindUrl = bindUrl;
		this.bound = bound;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getName() {
		return name;
	}

	public String getBindUrl() {
		return bindUrl;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}
}
