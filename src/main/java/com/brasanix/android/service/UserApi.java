package com.brasanix.android.service;

import com.brasanix.android.model.UserInfoModel;

import java.util.List;

/**
 * The community's user and social API. Lists are null when the connection fails.
 */
public interface UserApi {

	int getUserId();

	int getCurrentUserId();

	List getHotUsers(int userId, int page, int pageSize);

	List getNewUsers(int userId, int page, int pageSize);

	List getRecommendUsers(int userId, int page, int pageSize);

	/**
	 * type 2 searches nick names, 5 accounts.
	 */
	List searchUsers(int userId, String city, String keyword, int type, int page, int pageSize);

	List getFansList(int myUserId, int userId, int page, int pageSize);

	List getFollowList(int myUserId, int userId, int page, int pageSize);

	String changePassword(int userId, String password);

	/**
	 * "rs_succ", "emailExist" or "nickNameExist".
	 */
	String updateUserInfo(int userId, String nickName, int gender, String birthday, String email, String signature);

	/**
	 * Uploads the photo that the user picked for the given user; the answer carries its URL, or an
	 * error code.
	 */
	UserInfoModel uploadImage(int userId, int photoOwnerId);

	void updateImageUrl(String imageUrl);
}
