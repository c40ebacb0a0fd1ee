/*
 * Robolectric tests that open MCLibChatRoomActivity through the Screens helpers and drive its
 * widgets. setUp calls Screens.standIns(), clears the static system message list and signs in user
 * 13; each test then opens a conversation or the conversation list and waits with await for
 * background work. The tests cover message rows, sending, refresh by heartbeat and by broadcast,
 * quick messages kept across screens, the magic grid, a failed send and a block.
 */
package com.brasanix.lib.android.ui.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brasanix.android.model.ChatMessage;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.brasanix.android.service.impl.MsgServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {
	private MsgServiceImpl msgs;

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		MCLibHeartBeatOSService.sysMsgList.clear();
		msgs = new MsgServiceImpl(RuntimeEnvironment.getApplication());
		// getCurrentUserId signs in user 13, whom the tests treat as the local user.
		new UserApiClient(RuntimeEnvironment.getApplication()).getCurrentUserId();
	}

	private static MCLibChatRoomActivity chat(Object... friend) throws Exception {
		MCLibChatRoomActivity screen = open(MCLibChatRoomActivity.class, friend);
		// The first load is done once loadingBox is GONE; tests read the list only after that.
		await(() -> screen.loadingBox.getVisibility() == View.GONE);
		return screen;
	}

	private static String lastContent(List conversation) {
		// Returns "" for an empty list, so await predicates never index into an empty list.
		return conversation.isEmpty() ? "" : ((ChatMessage) conversation.get(conversation.size() - 1)).getContent();
	}

	@Test
	public void theConversationShowsBothSidesAndASentMessageReachesTheFriend() throws Exception {
		msgs.sendMessage(1, 13, "Hi from Anna");
		MCLibChatRoomActivity screen = chat("friendId", 1, "friendName", "Anna");
		View row = screen.adapter.getView(0, null, screen.chatListView);
		// A friend's message hides the user's side of the row and fills the friend's text.
		assertEquals(View.GONE, row.findViewById(R.id.mcLibUserBox).getVisibility());
		assertEquals("Hi from Anna", ((TextView) row.findViewById(R.id.mcLibFriendMsgText)).getText().toString());
		screen.contentEdit.setText("Hello Anna");
		screen.findViewById(R.id.mcLibChatSendBtn).performClick();
		// The sent message is added at once, before the send finishes, and stays marked as sending
		// until then.
		assertEquals(2, screen.messages.size());
		await(() -> !((ChatMessage) screen.messages.get(1)).isSending());
		assertEquals(View.VISIBLE, screen.adapter.getView(1, null, screen.chatListView).findViewById(R.id.mcLibUserBox).getVisibility());
		assertEquals("Hello Anna", lastContent(msgs.getMessages(1, 13)));

		msgs.sendMessage(1, 13, "See you at 8 then");
		ServiceController<MCLibHeartBeatOSService> heartbeat = Robolectric.buildService(MCLibHeartBeatOSService.class).create();
		heartbeat.startCommand(0, 1);
		// The heartbeat delivers a message sent after the screen opened.
		await(() -> "See you at 8 then".equals(lastContent(screen.messages)));
		heartbeat.destroy();
		msgs.sendMessage(1, 13, "Bring the tickets");
		MCLibUIBaseActivity.broadcastMsgNotification(screen);
		// Two broadcasts in a row for one new message.
		MCLibUIBaseActivity.broadcastMsgNotification(screen);
		await(() -> "Bring the tickets".equals(lastContent(screen.messages)));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// Anna's first message, "Hello Anna", "See you at 8 then" and "Bring the tickets" make 4:
		// the double broadcast added the new message only once.
		assertEquals(4, screen.messages.size());
	}

	@Test
	public void theConversationsListOpensAConversation() throws Exception {
		msgs.sendMessage(1, 13, "a");
		msgs.sendMessage(13, 2, "b");
		MCLibChatRoomActivity screen = chat();
		// Without extras the screen lists conversations, newest first: the last message went from
		// 13 to Ben.
		assertEquals("Ben", ((ChatMessage) screen.messages.get(0)).getFriendNickName());
		// The conversation list hides the message input.
		assertEquals(View.GONE, screen.findViewById(R.id.mcLibChatInputBox).getVisibility());
		screen.adapter.getView(1, null, screen.chatListView).performClick();
		// Clicking Anna's row starts a conversation screen carrying her id and name.
		Intent conversation = started();
		assertEquals(1, conversation.getIntExtra("friendId", 0));
		assertEquals("Anna", conversation.getStringExtra("friendName"));
	}

	private static List<String> quickMsgs(MCLibChatRoomActivity screen) {
		ListAdapter adapter = screen.quickMsgListView.getAdapter();
		List<String> items = new ArrayList<>();
		// The last item is "", the row that holds the add field.
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((String) adapter.getItem(i));
		}
		return items;
	}

	@Test
	public void quickMessagesArePickedAddedRemovedAndKept() throws Exception {
		MCLibChatRoomActivity screen = chat("friendId", 1, "friendName", "Anna");
		ListAdapter adapter = screen.quickMsgListView.getAdapter();
		adapter.getView(0, null, screen.quickMsgListView).performClick();
		assertEquals("Hello!", screen.contentEdit.getText().toString());
		// Row 2 is the add row: the list holds two messages and then "".
		View input = adapter.getView(2, null, screen.quickMsgListView);
		((EditText) input.findViewById(R.id.mcLibAddQuickMsgEditText)).setText("Be right back");
		input.findViewById(R.id.mcLibQuickMsgAddBtn).performClick();
		adapter.getView(0, null, screen.quickMsgListView).findViewById(R.id.mcLibRemoveQuickMsgBtn).performClick();
		// Removing needs the confirm dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> quickMsgs(screen).equals(List.of("How are you?", "Be right back", "")));
		screen.quickRespTab2.performClick();
		// The selected tab is marked by this tag.
		assertEquals("quickRespCurrentTab", screen.quickRespTab2.getTag());
		assertEquals(List.of("OK", "See you later", ""), quickMsgs(screen));
		// A new conversation with Ben shows the list changed above, so quick messages are kept
		// across screens and friends.
		assertEquals(List.of("How are you?", "Be right back", ""), quickMsgs(chat("friendId", 2, "friendName", "Ben")));
	}

	@Test
	public void aMagicItemIsSentFromTheGrid() throws Exception {
		MCLibChatRoomActivity screen = chat("friendId", 1, "friendName", "Anna");
		screen.subMenu.performClick();
		screen.quickRespTab3.performClick();
		// The grid fills in the background, so the test waits for its three items.
		await(() -> screen.magicGridView.getChildCount() == 3);
		screen.magicGridView.getChildAt(0).performClick();
		await(() -> "[smile]".equals(lastContent(msgs.getMessages(1, 13))));
	}

	@Test
	public void aFailedSendToastsAndWritingToAFriendWhoBlockedTheUserShowsTheBlockMessage() throws Exception {
		// Friend 99 does not exist, so the send fails and a toast shows.
		chat("friendId", 99, "friendName", "Nobody").sendMessage("Hi");
		await(() -> Screens.toast().equals("Could not publish."));
		// User 1 blocks user 13, so 13's messages to Anna show the block text over the
		// conversation.
		new UserApiClient(RuntimeEnvironment.getApplication()).block(1, 13, true);
		MCLibChatRoomActivity screen = chat("friendId", 1, "friendName", "Anna");
		screen.sendMessage("Hi");
		await(() -> screen.msgMaskLayer.getVisibility() == View.VISIBLE);
		await(() -> screen.msgContentText.getText().toString()
				.equals("Anna does not take your messages; they do not reach Anna."));
	}
}
