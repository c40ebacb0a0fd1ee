package com.brasanix.android.service;

import com.brasanix.android.model.UserSettingModel;

import java.util.List;

/**
 * The sites a user can share to, and the user's stored share settings.
 */
public interface ShareService {

	/**
	 * The stored setting, or null when the user has none.
	 */
	UserSettingModel getUserSetting(int uid);

	/**
	 * The sites in the given language, with the user's bound state; null when the connection fails.
	 */
	List getSites(int uid, String appKey, String domainUrl, String language, String country);
}
