/*
 * Builds a bare list view with a UserListAdapter, then loads page 1 of the blocked users on a
 * background thread. Each fetchMore call claims its page number on the main thread before the
 * thread starts. Results come back on the main thread through the handler and are appended with a
 * fetch-more item built for that page.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.adapter.UserListAdapter;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The users that the signed-in user has blocked, each with unblock.
 */
public class MCLibBlackListActivity extends MCLibAbstractBaseActivity implements FetchMoreListener {
	private final Handler handler = new Handler();
	ListView listView;
	UserListAdapter adapter;
	private List users = new ArrayList();
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		adapter = new UserListAdapter(this, listView, users, this, handler, (byte) 1);
		listView.setAdapter(adapter);
		fetchMore(1, false);
	}

	@Override
	public void fetchMore(final int page, boolean highlightFirstItem) {
		// Example: after pages 1 and 2 are requested, fetchMore(2) returns at once and
		// fetchMore(3) proceeds. The page is raised before the request returns, so a null result
		// still counts as requested.
		if (page <= this.page) {
			return;
		}
		this.page = page;
		new Thread() {
			@Override
			public void run() {
				UserApiClient api = new UserApiClient(MCLibBlackListActivity.this);
				final List result = api.getBlockedUsers(api.getCurrentUserId(), page, StatusServiceImpl.PAGE_SIZE);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							users = Pages.append(users, result,
									MCLibUserBundleActivity.createFetchMoreItem(page, StatusServiceImpl.PAGE_SIZE, ""));
							adapter.setList(users);
							adapter.notifyDataSetChanged();
						}
					}
				});
			}
		}.start();
	}
}
