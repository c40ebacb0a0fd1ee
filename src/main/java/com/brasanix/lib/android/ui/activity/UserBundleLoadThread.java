/*
 * Worker thread that claims a page under the activity's lock, loads it for activity.mode and posts
 * the merged rows through postListData.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.lib.android.ui.activity.cache.UserListCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the user list in its mode; page 1 starts it again, under a refresh row for the
 * cached modes.
 */
final class UserBundleLoadThread extends Thread {
	final MCLibUserBundleActivity activity;
	private final int page;

	UserBundleLoadThread(MCLibUserBundleActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void run() {
		synchronized (activity) {
			// Page 1 always runs; a later page already claimed is skipped, e.g. page 3 when
			// activity.page is 3.
			if (page > 1 && page <= activity.page) {
				return;
			}
			activity.page = page;
		}
		int size = StatusServiceImpl.PAGE_SIZE;
		List result = activity.loadUsers(activity.mode, page, size);
		List shown = page > 1 ? activity.users : new ArrayList();
		String time = UserListCache.getTime(activity.mode);
		// On page 1, when UserListCache has a time for this mode, a refresh row carrying that time
		// leads the list.
		if (page == 1 && time != null) {
			User refresh = new User();
			refresh.setRefresh(true);
			refresh.setRefreshTime(time);
			shown.add(refresh);
		}
		// A null result, or an empty first page, ends here with refreshUiDelayed; only the empty
		// page posts the refresh-only rows first.
		if (result == null || result.isEmpty() && page == 1) {
			if (result != null) {
				MCLibUserBundleActivity.postListData(activity, shown);
			}
			activity.refreshUiDelayed();
			return;
		}
		MCLibUserBundleActivity.postListData(activity,
				Pages.append(shown, result, MCLibUserBundleActivity.createFetchMoreItem(page, size, "")));
	}
}
