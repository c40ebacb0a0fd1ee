package com.brasanix.android.service.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brasanix.android.model.SiteModel;
import com.brasanix.android.model.UserSettingModel;
import com.brasanix.android.service.ShareService;
import com.brasanix.android.service.impl.helper.SiteListHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The share sites from the community server, and each user's share setting in SQLite.
 */
public class ShareServiceImpl extends CommunityClient implements ShareService {

	private static final class SettingDb extends SQLiteOpenHelper {
		SettingDb(Context context) {
			super(context, "mc_share.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table user_setting(uid integer primary key, language text, country text, site_data text)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public ShareServiceImpl(Context context) {
		super(context);
	}

	@Override
	public UserSettingModel getUserSetting(int uid) {
		SQLiteDatabase db = new SettingDb(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select language, country, site_data from user_setting where uid = ?",
				new String[]{String.valueOf(uid)});
		UserSettingModel setting = cursor.moveToFirst()
				? new UserSettingModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
		cursor.close();
		db.close();
		return setting;
	}

	private void saveUserSetting(int uid, String language, String country, String siteData) {
		UserSettingModel old = getUserSetting(uid);
		ContentValues values = new ContentValues();
		values.put("uid", uid);
		values.put("language", language != null ? language : old != null ? old.getLanguage() : "");
		values.put("country", country != null ? country : old != null ? old.getCountry() : "");
		values.put("site_data", siteData != null ? siteData : old != null ? old.getSiteData() : null);
		SQLiteDatabase db = new SettingDb(context).getWritableDatabase();
		db.replace("user_setting", null, values);
		db.close();
	}

	/**
	 * Keeps the language that the user picked; country is "_CN", "_TW" or "".
	 */
	public void saveLanguage(int uid, String language, String country) {
		saveUserSetting(uid, language, country, null);
	}

	/**
	 * Fetches the sites and keeps them in the user's setting.
	 */
	@Override
	public List getSites(int uid, String appKey, String domainUrl, String language, String country) {
		JSONObject answer = postTo(domainUrl, "share/sites", "uid", uid, "appKey", appKey, "lan", language, "cty", country);
		JSONArray array = answer == null ? null : answer.optJSONArray("list");
		if (array == null) {
			return null;
		}
		saveUserSetting(uid, null, null, array.toString());
		return SiteListHelper.getSiteList(uid, array.toString());
	}

	public String unbindSite(int uid, String appKey, int siteId) {
		return result("share/unbind", "uid", uid, "appKey", appKey, "siteId", siteId);
	}

	/**
	 * Posts the text to each of the sites; "rs_succ", or null when the connection fails.
	 */
	public String share(int uid, String appKey, String content, List sites) {
		StringBuilder siteIds = new StringBuilder();
		for (Object site : sites) {
			siteIds.append(siteIds.length() == 0 ? "" : ",").append(((SiteModel) site).getSiteId());
		}
		return result("share/send", "uid", uid, "appKey", appKey, "content", content, "siteIds", siteIds);
	}
}
