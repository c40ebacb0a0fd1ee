/*
 * Worker thread that claims a page under the activity's lock, loads it and passes the merged rows
 * to dispatchItems.
 */
package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the thread; appended to the rows shown, or starting them again.
 */
final class ReplyLoadThread extends Thread {
	final MCLibStatusRepliesActivity activity;
	private final int page;
	private final boolean append;

	ReplyLoadThread(MCLibStatusRepliesActivity activity, int page, boolean append) {
		this.activity = activity;
		this.page = page;
		this.append = append;
	}

	@Override
	public final void run() {
		synchronized (activity) {
			// An append for a page already claimed is dropped, e.g. page 2 when activity.page is
			// 2.
			if (append && page <= activity.page) {
				return;
			}
			activity.page = page;
		}
		if (!append) {
			activity.refreshAll();
		}
		List result = activity.loadPage(page, 0);
		List shown = append ? activity.items : new ArrayList();
		// A null result keeps the shown rows unchanged; an empty list ends in refreshUiDelayed.
		List list = result == null ? shown : Pages.append(shown, result, new StatusModel(page));
		if (list.isEmpty()) {
			activity.refreshUiDelayed();
		} else {
			MCLibStatusRepliesActivity.dispatchItems(activity, list);
		}
	}
}
