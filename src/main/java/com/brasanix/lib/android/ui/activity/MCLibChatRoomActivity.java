/*
 * Runs in two modes chosen by the friendId extra: 0 lists the user's sessions with the input box
 * hidden, any other id shows that conversation with sending enabled. Each network call runs on its
 * own thread and hands results back through the handler, as message codes or posted runnables.
 * Code 1 carries the first load, code 2 newer friend messages, and codes 3, 4, 500 or 501 follow a
 * send. The quick-message tabs keep editable phrase lists in shared preferences under the shown
 * tab's key, while the magic tab loads its items from the server.
 */
package com.brasanix.lib.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.model.ChatMessage;
import com.brasanix.android.service.impl.MsgServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.adapter.MagicGridAdapter;
import com.brasanix.lib.android.ui.activity.adapter.MessageListAdapter;
import com.brasanix.lib.android.ui.activity.adapter.QuickMsgAdapter;
import com.brasanix.lib.android.ui.callback.QuickMsgCallback;
import com.creamsoft.yierwuyanyu5.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The conversation with a friend ("friendId" and "friendName" extras) or, without one, the latest
 * message of each of the user's conversations.
 */
public class MCLibChatRoomActivity extends MCLibUIBaseActivity implements QuickMsgCallback {
	/**
	 * 0 when opened without a friend, which selects session-list mode throughout the screen.
	 */
	public int friendId;
	public String friendNickName;
	String userName;
	/**
	 * Current user's id, read once in onCreate and used as the sender in every request.
	 */
	int myUserId;
	Handler handler = new ChatRoomHandler(this);
	View quickRespTab1;
	View quickRespTab2;
	View quickRespTab3;
	View subMenu;
	View subMenuBox;
	View quickRespPanel;
	ListView chatListView;
	ListView quickMsgListView;
	GridView magicGridView;
	EditText contentEdit;
	MessageListAdapter adapter;
	List messages = new ArrayList();
	/**
	 * Preference key of the shown quick-message tab. saveQuickMsgs writes under it, so
	 * showQuickMsgs must have run first.
	 */
	String quickMsgKey;
	/**
	 * True while a fetchNewMessages thread runs. It is set on the main thread and cleared by a
	 * runnable posted back to it.
	 */
	private boolean fetching;

	/**
	 * Opens conversation mode; friendId should be non-zero, since 0 means the session list.
	 */
	public static void startChat(Context context, int friendId, String friendName) {
		Intent intent = new Intent(context, MCLibChatRoomActivity.class);
		intent.putExtra("friendId", friendId);
		intent.putExtra("friendName", friendName);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_lib_chat_room);
		setCommunityTitle();
		bindViews();
		bindLoadingViews();
		bindBottomBar(104);
		// A missing extra gives 0, the session-list mode.
		friendId = getIntent().getIntExtra("friendId", 0);
		// In session mode the name may be null; both fields take the same value.
		friendNickName = userName = getIntent().getStringExtra("friendName");
		myUserId = new UserApiClient(this).getCurrentUserId();
		((TextView) findViewById(R.id.mcLibChatTitle)).setText(friendId == 0 ? getString(R.string.mc_lib_chat_sessions)
				: friendNickName);
		chatListView = (ListView) findViewById(R.id.mcLibChatListView);
		adapter = new MessageListAdapter(this, chatListView, messages, handler);
		chatListView.setAdapter(adapter);
		quickRespPanel = findViewById(R.id.mcLibQuickRespPanel);
		quickMsgListView = (ListView) findViewById(R.id.mcLibQuickMsgListView);
		magicGridView = (GridView) findViewById(R.id.mcLibMagicGridView);
		contentEdit = (EditText) findViewById(R.id.mcLibChatContentEdit);
		subMenu = findViewById(R.id.mcLibSubMenu);
		subMenuBox = findViewById(R.id.mcLibSubMenuBox);
		subMenu.setOnClickListener(new FirstSubMenuListener(this));
		subMenuBox.setOnClickListener(new SecondSubMenuListener(this));
		quickRespTab1 = findViewById(R.id.mcLibQuickRespTab1);
		quickRespTab2 = findViewById(R.id.mcLibQuickRespTab2);
		quickRespTab3 = findViewById(R.id.mcLibQuickRespTab3);
		quickRespTab1.setOnClickListener(new QuickRespTab1ClickListener(this));
		quickRespTab1.setOnTouchListener(new QuickRespTab1TouchListener(this));
		quickRespTab2.setOnClickListener(new QuickRespTab2ClickListener(this));
		quickRespTab2.setOnTouchListener(new QuickRespTab2TouchListener(this));
		quickRespTab3.setOnClickListener(new QuickRespTab3ClickListener(this));
		quickRespTab3.setOnTouchListener(new QuickRespTab3TouchListener(this));
		// Selects the first tab at start, so its quick messages are loaded before the panel is
		// ever opened.
		quickRespTab1.performClick();
		findViewById(R.id.mcLibChatSendBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Input is trimmed here, so text of only spaces counts as empty and is not sent.
				sendMessage(contentEdit.getText().toString().trim());
			}
		});
		// Session mode has nobody to send to, so the input box is hidden.
		findViewById(R.id.mcLibChatInputBox).setVisibility(friendId == 0 ? View.GONE : View.VISIBLE);
		refreshAll();
		// Initial load: sessions for id 0, otherwise the conversation. A null result is replaced
		// by an empty list, so code 1 always carries a list.
		new Thread() {
			@Override
			public void run() {
				MsgServiceImpl msgService = new MsgServiceImpl(MCLibChatRoomActivity.this);
				List list = friendId == 0 ? msgService.getSessions(myUserId) : msgService.getMessages(myUserId, friendId);
				handler.sendMessage(handler.obtainMessage(1, list == null ? new ArrayList() : list));
			}
		}.start();
	}

	@Override
	public final Handler getHandler() {
		return handler;
	}

	/**
	 * Hides the loading box, which is what allows fetchNewMessages to run, then replaces the list
	 * and scrolls to the last row.
	 */
	void showMessages(List list) {
		loadingBox.setVisibility(View.GONE);
		messages = list;
		adapter.setMessages(list);
		refreshChatList();
		refreshChatView();
	}

	/**
	 * Adds rows after the current ones and scrolls to the end; sendMessage uses it for the local
	 * copy.
	 */
	void appendMessages(List list) {
		messages.addAll(list);
		refreshChatList();
		refreshChatView();
	}

	/**
	 * Once the conversation is shown, fetches it and sends code 2 with the friend's messages newer
	 * than those shown; a broadcast that comes while a fetch runs is skipped.
	 */
	public void fetchNewMessages() {
		if (fetching || loadingBox.getVisibility() == View.VISIBLE) {
			return;
		}
		fetching = true;
		long lastId = 0;
		// Finds the highest id shown. Example: ids 5, 9 and 7 give 9, so only friend messages
		// above 9 count as new. A sending copy has id 0 and never raises it.
		for (Object message : messages) {
			lastId = Math.max(lastId, ((ChatMessage) message).getMessageId());
		}
		final long shownId = lastId;
		new Thread() {
			@Override
			public void run() {
				List list = new MsgServiceImpl(MCLibChatRoomActivity.this).getMessages(myUserId, friendId);
				List newer = new ArrayList();
				for (int i = 0; list != null && i < list.size(); i++) {
					ChatMessage message = (ChatMessage) list.get(i);
					// Own messages are skipped, since sendMessage already added them locally.
					if (message.getFromUserId() == friendId && message.getMessageId() > shownId) {
						newer.add(message);
					}
				}
				if (!newer.isEmpty()) {
					handler.sendMessage(handler.obtainMessage(2, newer));
				}
				// Cleared even when nothing is new or the fetch returned null, so the next
				// broadcast can fetch again.
				handler.post(new Runnable() {
					@Override
					public void run() {
						fetching = false;
					}
				});
			}
		}.start();
	}

	void refreshChatList() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Scrolls to the last row; with an empty adapter the position passed is -1.
	 */
	void refreshChatView() {
		chatListView.setSelection(adapter.getCount() - 1);
	}

	void showSysMessages() {
		showFirstMessage();
	}

	/**
	 * Shows the message as sending, then sends it: 3 marks it sent, 500 tells that the friend
	 * blocked the user, 501 that it failed.
	 */
	public void sendMessage(final String content) {
		// Empty content leaves the input untouched and sends nothing.
		if (content.length() == 0) {
			return;
		}
		contentEdit.setText("");
		// The local copy has id 0 and the current time, and shows as sending until the request
		// returns.
		final ChatMessage message = new ChatMessage(0, myUserId, friendId, friendNickName, content,
				System.currentTimeMillis(), "");
		message.setSending(true);
		appendMessages(Collections.singletonList(message));
		new Thread() {
			@Override
			public void run() {
				String result = new MsgServiceImpl(MCLibChatRoomActivity.this).sendMessage(myUserId, friendId, content);
				// The flag changes on this worker thread; code 3 then redraws on the main thread.
				message.setSending(false);
				handler.sendEmptyMessage(3);
				// rs_succ gives 4, blocked gives 500, and anything else, null included, gives 501,
				// because equals is called on the literal.
				handler.sendEmptyMessage("rs_succ".equals(result) ? 4 : "blocked".equals(result) ? 500 : 501);
			}
		}.start();
	}

	@Override
	public void onQuickMsgPicked(String message) {
		// Replaces the input text rather than appending to it.
		contentEdit.setText(message);
	}

	/**
	 * Three cases: no saved value uses the resource defaults, an empty saved string gives no
	 * phrases, and otherwise the saved text is split on newlines. Example: "hi" and "bye" saved on
	 * two lines give hi, bye, then the empty input row.
	 */
	private void showQuickMsgs(String key, int defaults) {
		quickMsgKey = key;
		String saved = getSharedPreferences("mc_lib_quick_msg", MODE_PRIVATE).getString(key, null);
		List<String> list = new ArrayList<String>(saved == null ? Arrays.asList(getResources().getStringArray(defaults))
				: saved.length() == 0 ? Collections.<String>emptyList() : Arrays.asList(saved.split("\n")));
		// The trailing empty entry is the input row, which saveQuickMsgs drops.
		list.add("");
		quickMsgListView.setAdapter(new QuickMsgAdapter(this, list, this));
		quickMsgListView.setVisibility(View.VISIBLE);
		magicGridView.setVisibility(View.GONE);
	}

	/**
	 * Keeps the shown tab's quick messages on the device; the last row is the input row.
	 */
	public void saveQuickMsgs(List items) {
		SharedPreferences.Editor editor = getSharedPreferences("mc_lib_quick_msg", MODE_PRIVATE).edit();
		// Drops the last item and joins the rest with newlines. Deleting every phrase stores an
		// empty string, which showQuickMsgs reads back as no phrases rather than the defaults.
		// items must hold at least the input row, or subList fails.
		editor.putString(quickMsgKey, TextUtils.join("\n", items.subList(0, items.size() - 1))).commit();
	}

	static void showQuickRespTab1(MCLibChatRoomActivity activity) {
		activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
		activity.showQuickMsgs("greetings", R.array.mc_lib_quick_greetings);
	}

	static void showQuickRespTab2(MCLibChatRoomActivity activity) {
		activity.quickRespTab2.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
		activity.showQuickMsgs("replies", R.array.mc_lib_quick_replies);
	}

	/**
	 * The magic items, from the server.
	 */
	static void showQuickRespTab3(final MCLibChatRoomActivity activity) {
		activity.quickRespTab3.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
		activity.quickMsgListView.setVisibility(View.GONE);
		activity.magicGridView.setVisibility(View.VISIBLE);
		// The grid is shown before its items arrive; the adapter is set on the main thread once
		// the server answers.
		new Thread() {
			@Override
			public void run() {
				final List items = new MsgServiceImpl(activity).getMagicItems();
				activity.handler.post(new Runnable() {
					@Override
					public void run() {
						activity.magicGridView.setAdapter(new MagicGridAdapter(activity, new ArrayList(), items,
								new String[0], new int[0], activity.handler));
					}
				});
			}
		}.start();
	}
}
