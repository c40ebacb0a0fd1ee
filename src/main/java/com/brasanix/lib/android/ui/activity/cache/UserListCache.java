package com.brasanix.lib.android.ui.activity.cache;

import java.util.List;

/**
 * The last hot, new and recommended user lists, with when each was loaded.
 */
public final class UserListCache {
	public static String hotUsersTime;
	public static String newUsersTime;
	public static String recommendUsersTime;
	private static List hotUsers;
	private static List newUsers;
	private static List recommendUsers;

	public static void setHotUsers(List users) {
		hotUsers = users;
	}

	public static void setNewUsers(List users) {
		newUsers = users;
	}

	public static void setRecommendUsers(List users) {
		recommendUsers = users;
	}

	/**
	 * When the list of a mode (100 hot, 101 new, 103 recommended) was loaded; null for the others.
	 */
	public static String getTime(int mode) {
		return mode == 100 ? hotUsersTime : mode == 101 ? newUsersTime : mode == 103 ? recommendUsersTime : null;
	}
}
