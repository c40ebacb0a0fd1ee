package com.brasanix.lib.android.ui.activity;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.StatusServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a paged list: the rows shown so far without their "fetch more" row, the new page, and a
 * "fetch more" row while pages come full.
 */
final class Pages {

	static List append(List shown, List page, Object fetchMoreRow) {
		List list = new ArrayList();
		for (Object row : shown) {
			if (!(row instanceof User && ((User) row).isFetchMore()
					|| row instanceof StatusModel && ((StatusModel) row).isFetchMore())) {
				list.add(row);
			}
		}
		list.addAll(page);
		if (page.size() == StatusServiceImpl.PAGE_SIZE) {
			list.add(fetchMoreRow);
		}
		return list;
	}
}
