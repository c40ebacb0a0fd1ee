package com.brasanix.android.service.impl.helper;

import com.brasanix.android.model.SiteModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds sites from the JSON array that the server gave.
 */
public final class SiteListHelper {

	/**
	 * The sites, or null when siteData is not a site list.
	 */
	public static List getSiteList(int uid, String siteData) {
		if (siteData == null) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(siteData);
			List<SiteModel> sites = new ArrayList<SiteModel>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				sites.add(new SiteModel(json.getInt("siteId"), json.getString("name"), json.optString("bindUrl"),
						json.optBoolean("bound")));
			}
			return sites;
		} catch (JSONException e) {
			return null;
		}
	}
}
