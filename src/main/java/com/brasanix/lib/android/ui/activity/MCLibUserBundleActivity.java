/*
 * Shows a paged list of users whose source is picked by the int field mode, and loads further
 * pages on a new thread. onCreate wires the list, the search button and the bottom bar, then asks
 * MCLibUserBundleUIHandler to run the first load with the current mode. loadUsers maps mode to one
 * UserApi call and, for the hot, new and recommend lists, stores the result and a time stamp in
 * UserListCache. postListData sends a loaded list to handler. initListAdapter and
 * updateListAdapter are the two ways a list reaches the ListView. Because loadUsers reads mode and
 * keyword, setMode and setKeyword must run before the load they should affect.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.android.model.UserInfo;
import com.brasanix.lib.android.ui.activity.adapter.UserListAdapter;
import com.brasanix.lib.android.ui.activity.cache.UserListCache;
import com.brasanix.lib.android.ui.activity.handler.MCLibUserBundleUIHandler;
import com.brasanix.lib.android.ui.activity.listener.BrasanixOnClickListener;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;
import com.brasanix.lib.android.util.DateUtils;
import com.samsung.ui.ActivityHooks;

import java.util.List;

public class MCLibUserBundleActivity extends MCLibUIBaseActivity implements FetchMoreListener{
	
	protected List users ;
	/**
	 * Starts at 100; loadUsers knows 100 to 104, and any other value falls back to getNewUsers
	 * without touching the cache.
	 */
	int mode = 100 ;
	/**
	 * Read only by the search modes 102 and 104; it stays empty until setKeyword is called.
	 */
	String keyword = "" ;
	int page = 0 ;
	UserListAdapter adapter ;
	ListView listView ;
	EditText searchEditText ;
	private Button searchButton ;
	
	/**
	 * Built when the activity is constructed, so it already exists when onCreate passes it on and
	 * when adapters are created with it.
	 */
	Handler handler = new UserBundleHandler(this);
	
	// 生成列表中"加载更多"的占位项
	static UserInfo createFetchMoreItem(int page, int pageSize, String text) {
		UserInfo userInfo = new UserInfo();
		userInfo.reset();
		userInfo.setFetchMore(true);
		userInfo.setFetchMoreText(text);
		userInfo.setPage(page);
		userInfo.setPageSize(pageSize);
		return userInfo;
	}
	
	/**
	 * Builds a fresh adapter over data and points users at the same list, so users always matches
	 * what the ListView shows; listView must already be set by onCreate.
	 */
	static void initListAdapter(MCLibUserBundleActivity activity, Object data) {
		activity.adapter = new UserListAdapter(activity, activity.listView, (List) data, activity,
				activity.handler);
		activity.listView.setAdapter(activity.adapter);
		activity.users = (List) data;
	}
	
	// 首次加载发 1，已有列表时发 2
	static void postListData(MCLibUserBundleActivity activity, List list) {
		if (activity.adapter == null) {
			Message message = activity.handler.obtainMessage(1, list);
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(2, list);
			activity.handler.sendMessage(message);
		}
	}
	
	static void updateListAdapter(MCLibUserBundleActivity activity, Object data) {
		// Keeps the existing adapter and only swaps its list. Listeners are notified that the data
		// is invalidated, then that it changed, and users is pointed at the new list.
		activity.adapter.setList((List) data);
		activity.adapter.notifyDataSetInvalidated();
		activity.adapter.notifyDataSetChanged();
		activity.users = (List) data;
	}
	
	static void setSearchMode(MCLibUserBundleActivity activity) {
		// Always picks 102, the search that passes 2; mode 104 is reachable only through setMode.
		activity.mode = 102;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_lib_user_list_bundled);
		this.setCommunityTitle();
		this.bindViews();
		
		listView = (ListView) findViewById(R.id.mcLibUserBundledListView) ;
		listView.setOnScrollListener(scrollListener) ;
		listView.setOnItemClickListener(new BrasanixOnClickListener()) ;
		
		this.bindLoadingViews();
		this.bindUserHeader();
		
		searchButton = (Button) findViewById(R.id.mcLibSearchBtn) ;
		searchEditText = (EditText) findViewById(R.id.mcLibSearchUserEditText) ;
		
		searchButton.setOnClickListener(new UserSearchClickListener(this)) ;
		
		this.bindBottomBar(102) ;
		// mode is still its initial 100 here unless something changed it earlier, so the first
		// load is the hot-users list.
		new MCLibUserBundleUIHandler().initLoad(this, fetchMoreListener, mode);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ActivityHooks.onActivityResume(this);
	}
	
	/**
	 * Declared below onCreate, but field initializers run at construction, so it is non-null when
	 * onCreate registers it.
	 */
	protected AbsListView.OnScrollListener scrollListener = new UserBundleScrollListener(this);
	
	FetchMoreListener fetchMoreListener = new UserBundleFetchMoreListener(this);

	/**
	 * Calls the UserApi synchronously and returns its list. For example, mode 104 with keyword
	 * "ab" calls searchUsers(userId, "", "ab", 5, page, pageSize) and caches nothing, while mode
	 * 102 passes 2 in the same slot.
	 */
	public final List loadUsers(int mode, int page, int pageSize) {
		List result  ;
		
		UserApi mcApi = new UserApiClient(this) ;
		int userId = mcApi.getCurrentUserId() ;
		if (mode == 100) {
			result = mcApi.getHotUsers(userId, page, pageSize) ;
			UserListCache.setHotUsers(result);
			UserListCache.hotUsersTime = DateUtils.formatNow() ;
		} else if (mode == 101) {
     		result = mcApi.getNewUsers(userId, page, pageSize) ;
     		UserListCache.setNewUsers(result) ;
     		UserListCache.newUsersTime = DateUtils.formatNow() ;
		} else if (mode == 102) {
			result = mcApi.searchUsers(userId, "", keyword, 2, page, pageSize) ;
		} else if (mode == 104) {
			result = mcApi.searchUsers(userId, "", keyword, 5, page, pageSize) ;
		} else if (mode == 103) {
			result = mcApi.getRecommendUsers(userId, page, pageSize) ;
			UserListCache.setRecommendUsers(result) ;
			UserListCache.recommendUsersTime = DateUtils.formatNow() ;
		} else {
			result = mcApi.getNewUsers(userId, page, pageSize) ;
		}
	
		return result;
	}
	
	public final void setMode(int mode) {
		this.mode = mode;
	}
	
	@Override
	public final void fetchMore(int page, boolean highlightFirstItem) {
		// Starts a new UserBundleLoadThread for the requested page on every call.
		new UserBundleLoadThread(this, page).start();
	}
	
	public final void setKeyword(String keyword) {
		this.keyword = keyword ;
	}
	
	@Override
	public final Handler getHandler() {
		return handler;
	}

}
