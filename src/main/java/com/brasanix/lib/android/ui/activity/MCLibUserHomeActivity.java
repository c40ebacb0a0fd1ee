/*
 * Shows one user's profile and, in the same screen, a list of that user's follows, fans, statuses
 * or events. The field listType selects the list. Types 2 and 3 are user lists shown through
 * UserListAdapter. Every other type goes through ContentListAdapter, and only 4 and 5 fetch
 * content. onCreate finds the views, picks the target user from the intent extras and clicks the
 * user info bar to start loading. loadUserList and loadUserContents fetch a page for the current
 * listType, and postListData sends it to handler with what-code 1 or 2. initListAdapter builds an
 * adapter and updateListAdapter swaps the list in the existing one; both pick the adapter by
 * listType on the one shared ListView. The back key closes the activity when listType is 1 and
 * otherwise clicks the user info bar.
 */
package com.brasanix.lib.android.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.api.StatusApi;
import com.brasanix.android.service.UserApi;
import com.brasanix.android.api.impl.StatusApiClient;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.android.model.UserInfo;
import com.brasanix.lib.android.ui.activity.adapter.ContentListAdapter;
import com.brasanix.lib.android.ui.activity.adapter.UserListAdapter;
import com.brasanix.lib.android.ui.activity.listener.BrasanixOnClickListener;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;
import com.brasanix.lib.android.util.ImageLoader;
import com.brasanix.lib.android.util.text.StringFormatter;
import com.samsung.ui.ActivityHooks;

import java.util.ArrayList;
import java.util.List;

public class MCLibUserHomeActivity extends MCLibUIBaseActivity implements FetchMoreListener{
	
	
	protected List users ;
	List items ;
	protected int page = 0 ;
	/**
	 * Set only in onCreate, either from the userId extra or, with no extras, to myUserId; the
	 * loaders read userInfo's id instead.
	 */
	int targetUserId ;
	int myUserId ;
	/**
	 * Starts at 1. Values 2 and 3 choose the user-list adapter and users field. Every other value
	 * chooses listAdapter and items.
	 */
	int listType = 1 ;
	/**
	 * Null until assigned. showUserInfo, both loaders and showBlockConfirmDialog all dereference
	 * it without a check, so they must run only after it is set.
	 */
	public UserInfo userInfo = null ;
	
	public Button followButton ;
	public Button chatButton ;
	public Button blockButton ;
	public Button backButton ;
	ListView listView ;
	/**
	 * Both adapters attach to the same listView; only the one matching listType is used, and the
	 * other keeps whatever it last held.
	 */
	ContentListAdapter listAdapter ;
	UserListAdapter userAdapter ;
	ScrollView detailScrollView ;
	
	private RelativeLayout userInfoBar ;
	ImageView userPhoto ;
	TextView userNameText ;
	TextView accountText ;
	TextView genderText ;
	TextView cityText ;
	TextView moodText ;
	TextView onlineText ;
	TextView blockText ;
	TextView followText ;
	
	TextView followNum ;
	TextView fansNum ;
	TextView statusNum ;
	TextView eventsNum ;
	
	RelativeLayout followContainer ;
	RelativeLayout fansContainer ;
	RelativeLayout statusContainer ;
	RelativeLayout eventsContainer ;
	
	private View.OnClickListener userInfoClickListener = new UserInfoBarClickListener(this) ;
	
	// 根据列表类型加载关注或粉丝列表
	static List loadUserList(MCLibUserHomeActivity activity, int page, int pageSize) {
		UserApi mcApi = new UserApiClient(activity) ;
		// listType 3 calls getFansList, 2 calls getFollowList, and any other type returns a new
		// empty ArrayList without calling the API. Both calls pass myUserId followed by the shown
		// user's id.
		return activity.listType == 3 ? mcApi.getFansList(activity.myUserId, activity.userInfo.getUserId(), page, pageSize)
				: activity.listType == 2 ? mcApi.getFollowList(activity.myUserId, activity.userInfo.getUserId(), page, pageSize) : new ArrayList();
	}
	
	static void reloadContent(MCLibUserHomeActivity activity) {
		// Queues what-code 4, then what-code 5 with an empty list, and only then starts
		// UserHomeLoadThread, so both messages are already queued when the thread begins.
		activity.handler.sendEmptyMessage(4);
		Message message = activity.handler.obtainMessage(5, new ArrayList());
		activity.handler.sendMessage(message);
		new UserHomeLoadThread(activity).start();
	}
	
	static void initListAdapter(MCLibUserHomeActivity activity, Object data) {
		// Types 2 and 3 get a UserListAdapter and set users. Every other type gets a
		// ContentListAdapter with both boolean flags false and sets items.
		if (activity.listType != 3 && activity.listType != 2) {
			activity.listAdapter = new ContentListAdapter(activity, activity.listView, (List) data, activity, false,
					false, activity.handler);
			activity.listView.setAdapter(activity.listAdapter);
			activity.items = (List) data;
		} else {
			activity.userAdapter = new UserListAdapter(activity, activity.listView, (List) data, activity,
					activity.handler);
			activity.listView.setAdapter(activity.userAdapter);
			activity.users = (List) data;
		}
	}
	
	// 首次加载发 1，已有列表时发 2
	static void postListData(MCLibUserHomeActivity activity, List list) {
		// What-code 9 is always sent first. For example, listType 4 with listAdapter already built
		// sends 9 then 2. listType 2 with userAdapter still null sends 9 then 1, even if
		// listAdapter exists from an earlier content list.
		activity.handler.sendEmptyMessage(9);
		if (activity.listType != 3 && activity.listType != 2) {
			if (activity.listAdapter == null) {
				Message message = activity.handler.obtainMessage(1, list);
				activity.handler.sendMessage(message);
			} else {
				Message message = activity.handler.obtainMessage(2, list);
				activity.handler.sendMessage(message);
			}
		} else if (activity.userAdapter == null) {
			Message message = activity.handler.obtainMessage(1, list);
			activity.handler.sendMessage(message);
		} else {
			Message message = activity.handler.obtainMessage(2, list);
			activity.handler.sendMessage(message);
		}
	}
	
	// 根据列表类型加载动态或活动列表
	static List loadUserContents(MCLibUserHomeActivity activity, int page, int pageSize) {
		StatusApi statusApi = new StatusApiClient(activity) ;
		// listType 4 calls getUserStatuses with both trailing flags false, 5 calls getUserEvents,
		// and any other type yields an empty list with no API call.
		return activity.listType == 4 ? statusApi.getUserStatuses(activity.myUserId, activity.userInfo.getUserId(), page, pageSize, false, false)
				: activity.listType == 5 ? statusApi.getUserEvents(activity.myUserId, activity.userInfo.getUserId(), page, pageSize) : new ArrayList();
	}
	
	static void hideDetailView(MCLibUserHomeActivity activity) {
		activity.detailScrollView.setVisibility(View.GONE);
	}
	
	static void updateListAdapter(MCLibUserHomeActivity activity, Object data) {
		// Expects the adapter that matches listType to exist already; postListData picks what-code
		// 2 only in that case.
		if (activity.listType != 3 && activity.listType != 2) {
			activity.listAdapter.setList((List) data);
			activity.listAdapter.notifyDataSetInvalidated();
			activity.listAdapter.notifyDataSetChanged();
			activity.items = (List) data;
		} else {
			activity.userAdapter.setList((List) data);
			activity.userAdapter.notifyDataSetInvalidated();
			activity.userAdapter.notifyDataSetChanged();
			activity.users = (List) data;
		}
	}
	
	// 返回键处理：在详情页时关闭页面，否则回到详情
	final void notifyRefresh() {
		if (listType == 1) {
			finish() ;
		} else {
			userInfoBar.performClick() ;
		}
	}
	
	static void showDetailView(MCLibUserHomeActivity activity) {
		activity.detailScrollView.setVisibility(View.VISIBLE);
	}
	
	static void showUserInfo(MCLibUserHomeActivity activity) {
		// Gender "0" maps to the female string, "1" to male, and anything else to the secret
		// string; equals is called on getGender()'s result, so a null gender throws
		// NullPointerException.
		String gender = activity.userInfo.getGender().equals("0")
				? activity.getResources().getString(R.string.mc_lib_female)
				: activity.userInfo.getGender().equals("1")
				? activity.getResources().getString(R.string.mc_lib_male)
				: activity.getResources().getString(R.string.mc_lib_secret);
		activity.genderText.setText(activity.getResources().getString(R.string.mc_lib_user_gender_user_home) + gender
				+ "        " + activity.getResources().getString(R.string.mc_lib_age) + activity.userInfo.getAge());
		activity.cityText.setText(activity.getResources().getString(R.string.mc_lib_city_user_home)
				+ activity.userInfo.getCity());
		String mood = activity.userInfo.getMood();
		// A null or empty mood is replaced by the mc_lib_mood_empty text before it is passed as
		// the only argument to the mc_lib_mood format.
		String[] moodArgs = {activity.userInfo.getMood() == null || "".equals(activity.userInfo.getMood())
				? activity.getResources().getString(R.string.mc_lib_mood_empty) : mood};
		activity.moodText.setText(StringFormatter.format(R.string.mc_lib_mood, moodArgs, activity));
		activity.followNum.setText(String.valueOf(activity.userInfo.getFollowNum()));
		activity.fansNum.setText(String.valueOf(activity.userInfo.getFansNum()));
		activity.statusNum.setText(String.valueOf(activity.userInfo.getStatusNum()));
		activity.eventsNum.setText(String.valueOf(activity.userInfo.getEventsNum()));
		activity.userNameText.setText(activity.userInfo.getNickName());
		int onlineRes = activity.userInfo.isOnline() ? R.string.mc_lib_user_online
				: R.string.mc_lib_user_offline;
		activity.onlineText.setText(onlineRes);
		activity.accountText.setText(activity.getResources().getString(R.string.mc_lib_user_account) + ": "
				+ activity.userInfo.getAccount());
		ImageLoader.loadImage(activity.userPhoto, activity.userInfo.getPhotoUrl(), activity, activity.handler);
		activity.backButton.setOnClickListener(new BackClickListener(activity));
		UserApi mcApi = new UserApiClient(activity);
		// Both buttons start disabled in onCreate and are enabled only here, when the shown user
		// is not the current user, so on the user's own profile they stay disabled.
		if (activity.userInfo.getUserId() != mcApi.getCurrentUserId()) {
			activity.followButton.setEnabled(true);
		}
		// The follow text and background follow isFollowed; the click listener below is attached
		// in both branches, and each call replaces the previous listener.
		if (activity.userInfo.isFollowed()) {
			activity.followText.setText(R.string.mc_lib_cancel_follow);
			activity.followButton.setBackgroundResource(R.drawable.mc_lib_button_disfollow);
		} else {
			activity.followText.setText(R.string.mc_lib_follow);
			activity.followButton.setBackgroundResource(R.drawable.mc_lib_button_follow);
		}
		activity.followButton.setOnClickListener(new FollowButtonClickListener(activity));
		activity.chatButton.setOnClickListener(new ChatButtonClickListener(activity));
		if (activity.userInfo.getUserId() != mcApi.getCurrentUserId()) {
			activity.blockButton.setEnabled(true);
		}
		// Same pattern as follow: isBlocked chooses the unblock or block text and background, and
		// the listener is attached either way.
		if (activity.userInfo.isBlocked()) {
			activity.blockText.setText(R.string.mc_lib_unblock);
			activity.blockButton.setBackgroundResource(R.drawable.mc_lib_button_unblock);
		} else {
			activity.blockText.setText(R.string.mc_lib_block);
			activity.blockButton.setBackgroundResource(R.drawable.mc_lib_button_block);
		}
		activity.blockButton.setOnClickListener(new BlockButtonClickListener(activity));
		// These four listeners are fields created at construction, so each call reuses the same
		// instances.
		activity.followContainer.setOnClickListener(activity.followClickListener);
		activity.fansContainer.setOnClickListener(activity.fansClickListener);
		activity.statusContainer.setOnClickListener(activity.statusClickListener);
		activity.eventsContainer.setOnClickListener(activity.eventsClickListener);
	}
	
	static void showListView(MCLibUserHomeActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
	}
	
	static void hideListView(MCLibUserHomeActivity activity) {
		// Uses INVISIBLE so the list keeps its layout space, whereas hideDetailView uses GONE.
		activity.listView.setVisibility(View.INVISIBLE);
	}
	
	static void startBlockTask(MCLibUserHomeActivity activity) {
		new BlockUserThread(activity).start();
	}
	
	static void showBlockConfirmDialog(MCLibUserHomeActivity activity) {
		// The message is the mc_lib_block_alert_msg format filled with the user's nickname.
		// Confirm goes to BlockConfirmListener and cancel goes to BlockCancelListener.
		// startBlockTask runs the block on a BlockUserThread.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.mc_lib_tips);
		builder.setMessage(StringFormatter.format(R.string.mc_lib_block_alert_msg, new String[]{activity.userInfo.getNickName()},
				activity));
		builder.setPositiveButton(R.string.mc_lib_confirm, new BlockConfirmListener(activity));
		builder.setNegativeButton(R.string.mc_lib_cancel, new BlockCancelListener(activity));
		builder.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_lib_user_home);
		this.setCommunityTitle();
		this.bindViews();
		this.bindLoadingViews();
		this.bindBottomBar(102) ;
		
		listView = (ListView) findViewById(R.id.mcLibUserBundledListView) ;
		detailScrollView = (ScrollView) findViewById(R.id.mcLibUserHomeDetailScrollView) ;
		listView.setOnScrollListener(scrollListener) ;
		
		backButton = (Button) findViewById(R.id.mcLibBackBtn) ;
		chatButton = (Button) findViewById(R.id.mcLibChatBtn) ;
		followButton = (Button) findViewById(R.id.mcLibFollowDisfollowBtn) ;
		blockButton = (Button) findViewById(R.id.mcLibBlockUnblockBtn) ;
		followText = (TextView) findViewById(R.id.mcLibFollowDisfollowText) ;
		blockText = (TextView) findViewById(R.id.mcLibBlockUnblockText) ;
		
		userInfoBar = (RelativeLayout) findViewById(R.id.mcLibUserInfoBar) ;
		userPhoto = (ImageView) findViewById(R.id.mcLibUserPhoto) ;
		userNameText = (TextView) findViewById(R.id.mcLibUserNameText) ;
		accountText = (TextView) findViewById(R.id.mcLibUserAcountText) ;
		onlineText = (TextView) findViewById(R.id.mcLibUserOnlineText) ;
		genderText = (TextView) findViewById(R.id.mcLibGenderText) ;
		cityText = (TextView) findViewById(R.id.mcLibCityText) ;
		moodText = (TextView) findViewById(R.id.mcLibMoodText) ;
		
		followNum = (TextView) findViewById(R.id.mcLibFollowNum) ;
		fansNum = (TextView) findViewById(R.id.mcLibFansNum) ;
		statusNum = (TextView) findViewById(R.id.mcLibStatusNum) ;
		eventsNum = (TextView) findViewById(R.id.mcLibEventsNum) ;
		
		followContainer = (RelativeLayout) findViewById(R.id.mcLibFollowContainer) ;
		fansContainer = (RelativeLayout) findViewById(R.id.mcLibFansContainer) ;
		statusContainer = (RelativeLayout) findViewById(R.id.mcLibStatusContainer) ;
		eventsContainer = (RelativeLayout) findViewById(R.id.mcLibEventsContainer) ;

		// Kept disabled until showUserInfo decides whether the shown user is someone else.
		followButton.setEnabled(false) ;
		blockButton.setEnabled(false) ;
		
		userInfoBar.setOnClickListener(userInfoClickListener) ;
		userPhoto.setOnClickListener(userInfoClickListener) ; 
		userNameText.setOnClickListener(userInfoClickListener) ;
		accountText.setOnClickListener(userInfoClickListener) ;
		
		UserApi mcApi = new UserApiClient(this) ;
		myUserId = mcApi.getCurrentUserId() ;
		
		// With no extras, the own profile is shown with listType 1. With a userId extra, that id
		// is used, but a value of 0 or less returns early, skipping the item listener and the
		// first load. Extras without userId leave targetUserId at 0 and continue.
		if (getIntent().getExtras() == null) {
			listType = 1 ;
			targetUserId = myUserId ;
		} else if (getIntent().getExtras().get("userId") != null) {
			targetUserId = getIntent().getExtras().getInt("userId") ;
			if (targetUserId <= 0) {
				return ;
			}
		}
		
		listView.setOnItemClickListener(new BrasanixOnClickListener()) ;
		// Running the info bar's click listener here is what triggers the first load.
		userInfoBar.performClick() ;
	}
	
	/**
	 * This and the listener fields below are built at construction, before onCreate and
	 * showUserInfo read them.
	 */
	Handler handler = new UserHomeHandler(this);
	
	View.OnClickListener fansClickListener = new FansClickListener(this) ;
	
	View.OnClickListener eventsClickListener = new EventsClickListener(this) ;
	
	View.OnClickListener statusClickListener = new StatusClickListener(this) ;
	
    View.OnClickListener followClickListener = new FollowClickListener(this) ;
	
	FetchMoreListener fetchMoreListener = new UserHomeFetchMoreListener(this);
	
 protected AbsListView.OnScrollListener scrollListener = new UserHomeScrollListener(this);
	
	@Override
	public final void fetchMore(int page, boolean highlightFirstItem) {
		// Starts a new UserContentLoadThread for the requested page on every call.
		new UserContentLoadThread(this, page).start();
	}
	
	@Override
	public final Handler getHandler() {
		return handler ;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result ;
		// For back, only notifyRefresh runs and super.onKeyDown is skipped, so the default back
		// handling does not happen; other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyRefresh() ;
			result = false ;
		} else {
			result = super.onKeyDown(keyCode, event) ;
		}
		return result ;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		ActivityHooks.onActivityResume(this);
	}
	
}
