package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.User;
import com.creamsoft.yierwuyanyu5.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the community server at mc_share_domain_url: form POSTs with JSON answers whose "rs"
 * is "rs_succ" or an error code.
 */
public abstract class CommunityClient {
	protected final Context context;

	protected CommunityClient(Context context) {
		this.context = context;
	}

	/**
	 * Posts the name and value pairs to the path under the given root; the answer, or null when
	 * the connection fails.
	 */
	static JSONObject postTo(String root, String path, Object... fields) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < fields.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(root + path).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	protected final JSONObject post(String path, Object... fields) {
		return postTo(context.getString(R.string.mc_share_domain_url), path, fields);
	}

	/**
	 * The answer's "rs", or null when the connection failed.
	 */
	protected final String result(String path, Object... fields) {
		JSONObject answer = post(path, fields);
		return answer == null ? null : answer.optString("rs");
	}

	/**
	 * The answer's "list", or null when the connection failed or the server refused.
	 */
	protected final JSONArray list(String path, Object... fields) {
		JSONObject answer = post(path, fields);
		return answer == null || !"rs_succ".equals(answer.optString("rs")) ? null : answer.optJSONArray("list");
	}

	static <T extends User> T readUser(JSONObject json, T user) {
		user.setUserId(json.optInt("userId"));
		user.setNickName(json.optString("nickName"));
		user.setAccount(json.optString("account"));
		user.setGender(json.optString("gender", "2"));
		user.setAge(json.optString("age"));
		user.setCity(json.optString("city"));
		user.setMood(json.optString("mood"));
		user.setImageUrl(json.optString("imageUrl"));
		user.setEmail(json.optString("email"));
		user.setSignature(json.optString("signature"));
		user.setBirthday(json.optString("birthday"));
		user.setFansNum(json.optInt("fansNum"));
		user.setFollowNum(json.optInt("followNum"));
		user.setStatusNum(json.optInt("statusNum"));
		user.setEventsNum(json.optInt("eventsNum"));
		user.setSourceId(json.optInt("sourceId"));
		user.setSourceName(json.optString("sourceName"));
		user.setOnline(json.optBoolean("online"));
		user.setFollowed(json.optBoolean("followed"));
		user.setBlocked(json.optBoolean("blocked"));
		user.setFriend(json.optBoolean("friend"));
		return user;
	}

	protected final List users(String path, Object... fields) {
		JSONArray array = list(path, fields);
		if (array == null) {
			return null;
		}
		List<User> users = new ArrayList<User>();
		for (int i = 0; i < array.length(); i++) {
			users.add(readUser(array.optJSONObject(i), new User()));
		}
		return users;
	}

	protected final List statuses(String path, Object... fields) {
		JSONArray array = list(path, fields);
		if (array == null) {
			return null;
		}
		List<StatusModel> statuses = new ArrayList<StatusModel>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			statuses.add(new StatusModel(json.optLong("statusId"), json.optLong("rootId"), json.optInt("userId"),
					json.optString("nickName"), json.optString("content"), json.optString("imageUrl"),
					json.optLong("time"), json.optInt("replyNum")));
		}
		return statuses;
	}
}
