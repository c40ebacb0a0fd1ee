package com.brasanix.lib.android.ui.listener;

/**
 * Loads a list's next page, started by its "fetch more" row.
 */
public interface FetchMoreListener {

	void fetchMore(int page, boolean highlightFirstItem);
}
