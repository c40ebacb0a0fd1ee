/*
 * Worker thread whose static load is also called directly by UserHomeLoadThread, sharing the same
 * page claim and merge.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.service.impl.StatusServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the profile's current list and adds it to the rows shown.
 */
final class UserContentLoadThread extends Thread {
	final MCLibUserHomeActivity activity;
	private final int page;

	UserContentLoadThread(MCLibUserHomeActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void run() {
		load(activity, page);
	}

	/**
	 * Page 1 starts the list again; a later page is loaded once.
	 */
	static void load(MCLibUserHomeActivity activity, int page) {
		synchronized (activity) {
			// Page 1 always runs; a later page already claimed is skipped, e.g. page 2 when
			// activity.page is 2.
			if (page > 1 && page <= activity.page) {
				return;
			}
			activity.page = page;
		}
		// List types 2 and 3 hold user rows; every other type holds status rows, with its own
		// loader, row list and fetch-more row.
		boolean users = activity.listType == 2 || activity.listType == 3;
		int size = StatusServiceImpl.PAGE_SIZE;
		List result = users ? MCLibUserHomeActivity.loadUserList(activity, page, size)
				: MCLibUserHomeActivity.loadUserContents(activity, page, size);
		// Page 1 starts from an empty list; a later page builds on the rows of the current type.
		List shown = page == 1 ? new ArrayList() : users ? activity.users : activity.items;
		// A null result keeps the shown rows; an empty merged list ends in refreshUiDelayed
		// instead of a post.
		List list = result == null ? shown : Pages.append(shown, result,
				users ? MCLibUserBundleActivity.createFetchMoreItem(page, size, "") : new StatusModel(page));
		if (list.isEmpty()) {
			activity.refreshUiDelayed();
		} else {
			MCLibUserHomeActivity.postListData(activity, list);
		}
	}
}
