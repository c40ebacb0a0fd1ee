package com.brasanix.android.service.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brasanix.android.model.UserInfo;
import com.brasanix.android.model.UserInfoModel;
import com.brasanix.android.service.UserApi;
import com.jm.util.DeviceUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * The signed-in user's session, kept in SharedPreferences, and the user calls of the community
 * server.
 */
public class UserApiClient extends CommunityClient implements UserApi {

	public UserApiClient(Context context) {
		super(context);
	}

	private SharedPreferences session() {
		return context.getSharedPreferences("mc_lib_user", Context.MODE_PRIVATE);
	}

	public boolean isUserLoggedIn() {
		return session().getInt("userId", 0) > 0;
	}

	/**
	 * The signed-in user's id; the first time, signs the device in by its IMEI. 0 when that fails.
	 */
	@Override
	public int getCurrentUserId() {
		int userId = session().getInt("userId", 0);
		return userId > 0 ? userId : keep(post("user/login", "imei", DeviceUtil.getDeviceId(context)));
	}

	@Override
	public int getUserId() {
		return getCurrentUserId();
	}

	/**
	 * Signs in as another account; false when the server refuses it.
	 */
	public boolean signIn(String account, String password) {
		return keep(post("user/login", "account", account, "password", password)) > 0;
	}

	private int keep(JSONObject answer) {
		if (answer == null || !"rs_succ".equals(answer.optString("rs"))) {
			return 0;
		}
		int userId = answer.optJSONObject("user").optInt("userId");
		session().edit().putInt("userId", userId).commit();
		return userId;
	}

	public UserInfoModel getUserInfo() {
		int userId = getCurrentUserId();
		JSONObject answer = post("user/info", "myUserId", userId, "userId", userId);
		return answer == null || answer.optJSONObject("user") == null ? null
				: readUser(answer.optJSONObject("user"), new UserInfoModel());
	}

	/**
	 * The profile of userId as myUserId sees it; null when it can't be had.
	 */
	public UserInfo getUser(int myUserId, int userId) {
		JSONObject answer = post("user/info", "myUserId", myUserId, "userId", userId);
		return answer == null || answer.optJSONObject("user") == null ? null
				: readUser(answer.optJSONObject("user"), new UserInfo());
	}

	private List list(String kind, int userId, int targetId, int page, int pageSize) {
		return users("user/list", "kind", kind, "userId", userId, "targetId", targetId, "page", page, "pageSize", pageSize);
	}

	@Override
	public List getHotUsers(int userId, int page, int pageSize) {
		return list("hot", userId, 0, page, pageSize);
	}

	@Override
	public List getNewUsers(int userId, int page, int pageSize) {
		return list("new", userId, 0, page, pageSize);
	}

	@Override
	public List getRecommendUsers(int userId, int page, int pageSize) {
		return list("recommend", userId, 0, page, pageSize);
	}

	@Override
	public List searchUsers(int userId, String city, String keyword, int type, int page, int pageSize) {
		return users("user/list", "kind", "search", "userId", userId, "city", city, "keyword", keyword, "type", type,
				"page", page, "pageSize", pageSize);
	}

	@Override
	public List getFansList(int myUserId, int userId, int page, int pageSize) {
		return list("fans", myUserId, userId, page, pageSize);
	}

	@Override
	public List getFollowList(int myUserId, int userId, int page, int pageSize) {
		return list("follows", myUserId, userId, page, pageSize);
	}

	public List getBlockedUsers(int userId, int page, int pageSize) {
		return list("blocked", userId, 0, page, pageSize);
	}

	/**
	 * Follows or unfollows; "rs_succ", or null when the connection fails.
	 */
	public String follow(int myUserId, int userId, boolean follow) {
		return result("user/follow", "userId", myUserId, "targetId", userId, "follow", follow);
	}

	public String block(int myUserId, int userId, boolean block) {
		return result("user/block", "userId", myUserId, "targetId", userId, "block", block);
	}

	public String updateMood(int userId, String mood) {
		return result("user/mood", "userId", userId, "mood", mood);
	}

	@Override
	public String changePassword(int userId, String password) {
		return String.valueOf(result("user/password", "userId", userId, "password", password));
	}

	@Override
	public String updateUserInfo(int userId, String nickName, int gender, String birthday, String email,
			String signature) {
		return String.valueOf(result("user/update", "userId", userId, "nickName", nickName, "gender", gender,
				"birthday", birthday, "email", email, "signature", signature));
	}

	/**
	 * Where the photo picked for a user waits for its upload.
	 */
	public static File photoFile(Context context, int userId) {
		return new File(context.getFilesDir(), "photo_" + userId);
	}

	@Override
	public UserInfoModel uploadImage(int userId, int photoOwnerId) {
		UserInfoModel model = new UserInfoModel();
		File photo = photoFile(context, photoOwnerId);
		byte[] bytes = new byte[(int) photo.length()];
		try (FileInputStream in = new FileInputStream(photo)) {
			for (int read = 0; read < bytes.length; ) {
				read += in.read(bytes, read, bytes.length - read);
			}
		} catch (IOException e) {
			model.setErrorCode("noImage");
			return model;
		}
		JSONObject answer = post("user/upload", "userId", userId, "image", Base64.encodeToString(bytes, Base64.NO_WRAP));
		model.setErrorCode(answer == null ? "connectionFail" : "rs_succ".equals(answer.optString("rs")) ? "" : answer.optString("rs"));
		model.setImageUrl(answer == null ? "" : answer.optString("imageUrl"));
		return model;
	}

	@Override
	public void updateImageUrl(String imageUrl) {
		result("user/imageUrl", "userId", getCurrentUserId(), "imageUrl", imageUrl);
	}
}
