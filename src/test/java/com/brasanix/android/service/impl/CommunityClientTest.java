/*
 * Robolectric tests of the user, status, message and share service clients against the data that
 * StandIns.start() and CommunityStandIn.reset() set up before each test. Every test runs as user
 * 13, signed in by getCurrentUserId in setUp, and checks answer codes such as "rs_succ", list
 * contents and paging, and how follows, blocks and messages change later reads. One test also runs
 * the heartbeat service and reads the broadcast it sends.
 */
package com.brasanix.android.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brasanix.android.api.impl.StatusApiClient;
import com.brasanix.android.model.ChatMessage;
import com.brasanix.android.model.SiteModel;
import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.android.model.User;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.example.standin.CommunityStandIn;
import com.example.standin.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CommunityClientTest {
	private Application app;
	private UserApiClient users;
	private int me;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		CommunityStandIn.reset();
		// sysMsgList is static and would carry system messages from one test into the next.
		MCLibHeartBeatOSService.sysMsgList.clear();
		app = RuntimeEnvironment.getApplication();
		users = new UserApiClient(app);
		// Asserted before getCurrentUserId because that call is what signs the user in.
		assertFalse(users.isUserLoggedIn());
		me = users.getCurrentUserId();
	}

	/**
	 * The client methods return raw lists, hence the unchecked cast.
	 */
	static List<String> names(List list) {
		return ((List<User>) list).stream().map(User::getNickName).collect(Collectors.toList());
	}

	@Test
	public void signsInByImeiOnceAndReadsProfiles() {
		assertEquals(13, me);
		assertTrue(users.isUserLoggedIn());
		// A fresh client still reports 13, so the id outlives the client instance.
		assertEquals(13, new UserApiClient(app).getUserId());
		assertEquals("Guest13", users.getUserInfo().getNickName());
		User anna = users.getUser(me, 1);
		assertEquals("Anna", anna.getNickName());
		assertEquals(11, anna.getFansNum());
		assertEquals("Lisbon", anna.getCity());
		assertNull(users.getUser(me, 99));
		// Signing in as another user replaces the current user, and the failed sign-in that
		// follows leaves Ben, id 2, in place.
		assertTrue(users.signIn("ben", "secret2"));
		assertEquals("Ben", users.getUserInfo().getNickName());
		assertFalse(users.signIn("ben", "wrong"));
		assertEquals(2, users.getCurrentUserId());
	}

	@Test
	public void userListsAndSearchArePaged() {
		assertEquals(List.of("Anna", "Ben", "Cora"), names(users.getHotUsers(me, 1, 3)));
		// Paging is 1-based: page 5 of size 3 starts at the 13th entry, and only Guest13 is there.
		assertEquals(List.of("Guest13"), names(users.getHotUsers(me, 5, 3)));
		assertEquals(List.of("Guest13", "Leo"), names(users.getNewUsers(me, 1, 2)));
		assertEquals(List.of("Anna", "Dan"), names(users.searchUsers(me, "", "an", 2, 1, 10)));
		assertTrue(users.searchUsers(me, "Porto", "an", 2, 1, 10).isEmpty());
		assertEquals(List.of("Ben"), names(users.searchUsers(me, "", "ben", 5, 1, 10)));
		// Eleven fans, matching Anna's fan count read earlier.
		assertEquals(11, users.getFansList(me, 1, 1, 20).size());
		assertEquals(List.of("Anna", "Ben"), names(users.getFollowList(me, 8, 1, 20)));
		users.follow(me, 1, true);
		assertFalse(names(users.getRecommendUsers(me, 1, 20)).contains("Anna"));
		// After following Anna she leaves the recommendations, which still hold 11 users.
		assertEquals(11, users.getRecommendUsers(me, 1, 20).size());
	}

	@Test
	public void followAndBlockChangeListsAndProfiles() {
		assertEquals("rs_succ", users.follow(me, 3, true));
		assertTrue(users.getUser(me, 3).isFollowed());
		assertEquals(List.of("Cora"), names(users.getFollowList(me, me, 1, 10)));
		assertEquals("rs_succ", users.follow(me, 3, false));
		assertFalse(users.getUser(me, 3).isFollowed());
		assertTrue(users.getFollowList(me, me, 1, 10).isEmpty());

		assertEquals("rs_succ", users.block(me, 4, true));
		assertTrue(users.getUser(me, 4).isBlocked());
		assertEquals(List.of("Dan"), names(users.getBlockedUsers(me, 1, 10)));
		assertEquals("rs_succ", users.block(me, 4, false));
		assertTrue(users.getBlockedUsers(me, 1, 10).isEmpty());
		// Unknown ids answer with a code, not an exception.
		assertEquals("noSuchUser", users.follow(me, 99, true));
	}

	@Test
	public void passwordAndProfileUpdatesAnswerTheirCodes() {
		assertEquals("rs_succ", users.changePassword(me, "newpass1"));
		assertEquals("nickNameExist", users.updateUserInfo(me, "Anna", 1, "", "", ""));
		assertEquals("rs_succ", users.updateUserInfo(me, "Max", 1, "2000-01-01", "max@example.com", "hi"));
		// The login name for user 13 is "guest13", and the password changed above is now the one
		// that works.
		assertTrue(users.signIn("guest13", "newpass1"));
		assertEquals("Max", users.getUserInfo().getNickName());
		assertTrue(users.signIn("ben", "secret2"));
		// Ben, now signed in, cannot take the email Max claimed above.
		assertEquals("emailExist", users.updateUserInfo(2, "Ben", 1, "", "max@example.com", ""));
	}

	static List<String> contents(List list) {
		return ((List<StatusModel>) list).stream().map(StatusModel::getContent).collect(Collectors.toList());
	}

	@Test
	public void statusesRepliesCommentsAndEventsListWhatWasPublished() {
		StatusServiceImpl statuses = new StatusServiceImpl(app);
		StatusApiClient userStatuses = new StatusApiClient(app);
		assertEquals(List.of("Anyone up for a game tonight?", "Welcome to the community!"),
				contents(statuses.getStatusReplies(me, 0, 1, 0)));
		List<StatusModel> thread = statuses.getStatusReplies(me, 1, 1, 0);
		// A status id lists its thread with the root first and then its two replies.
		assertEquals(List.of("Welcome to the community!", "Nice to be here", "Same here"), contents(thread));
		assertEquals(2, thread.get(0).getReplyNum());
		assertEquals(List.of("What do you think of the app?", "I like it"),
				contents(statuses.getCommentList(me, "app", "app", 1, 0)));
		assertEquals(List.of("Anyone up for a game tonight?"), contents(userStatuses.getUserStatuses(me, 2, 1, 10, false, false)));
		assertEquals(2, userStatuses.getUserStatuses(me, 2, 1, 10, true, false).size());

		assertEquals("rs_succ", statuses.publishStatus(me, "My first status", 1));
		assertEquals("My first status", contents(statuses.getStatusReplies(me, 0, 1, 0)).get(0));
		assertEquals("rs_succ", statuses.publishReply(me, "Thanks", 1));
		// The new reply joins the thread after the two existing replies, at index 3.
		assertEquals("Thanks", contents(statuses.getStatusReplies(me, 1, 1, 0)).get(3));
		assertEquals("noSuchStatus", statuses.publishReply(me, "Lost", 999));
		users.follow(me, 1, true);
		// Following a user records an event in the follower's event list.
		assertEquals(List.of("Guest13 followed Anna"), contents(userStatuses.getUserEvents(me, me, 1, 10)));
	}

	@Test
	public void messagesRaiseTheUnreadCountAndTheHeartbeatBroadcastsIt() throws Exception {
		MsgServiceImpl messages = new MsgServiceImpl(app);
		assertEquals("rs_succ", messages.sendMessage(me, 1, "Hi Anna"));
		assertEquals(1, messages.getUnreadMsgCount(app, 1));
		List<ChatMessage> conversation = messages.getMessages(1, me);
		assertEquals("Hi Anna", conversation.get(0).getContent());
		assertEquals(me, conversation.get(0).getFriendId());
		// Reading the conversation as user 1 clears user 1's unread count.
		assertEquals(0, messages.getUnreadMsgCount(app, 1));
		assertEquals("Anna", ((ChatMessage) messages.getSessions(me).get(0)).getFriendNickName());
		assertEquals("rs_succ", messages.sendMessage(2, me, "Hello"));
		users.block(me, 2, true);
		// Once user 13 blocks user 2, user 2's sends answer "blocked".
		assertEquals("blocked", messages.sendMessage(2, me, "Hello again"));

		ServiceController<MCLibHeartBeatOSService> heartbeat = Robolectric.buildService(MCLibHeartBeatOSService.class).create();
		heartbeat.startCommand(0, 1);
		// Polls up to 100 times at 50 ms, about 5 s, for the heartbeat's first broadcast from its
		// own thread.
		for (int i = 0; i < 100 && shadowOf(app).getBroadcastIntents().isEmpty(); i++) {
			Thread.sleep(50);
		}
		heartbeat.destroy();
		Intent notify = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(app.getPackageName() + ".lib.service.msg.notify", notify.getAction());
		// One unread message: the "Hello" from user 2 sent before the block.
		assertEquals(1, notify.getIntExtra(MCLibHeartBeatOSService.msgCountKey, -1));
		assertTrue(notify.getBooleanExtra(MCLibHeartBeatOSService.notifyFlagKey, false));
		assertEquals(2, notify.getIntExtra(MCLibHeartBeatOSService.sysMsgCountKey, -1));
		assertEquals("Welcome", ((SysMsgModel) MCLibHeartBeatOSService.sysMsgList.get(0)).getTitle());
		// After the heartbeat has fetched them, no system messages are left to read.
		assertTrue(messages.getSysMessages(me).isEmpty());
	}

	@Test
	public void sitesComeFromTheServerAndTheSettingIsKept() {
		ShareServiceImpl share = new ShareServiceImpl(app);
		// No setting exists until one is saved.
		assertNull(share.getUserSetting(me));
		CommunityStandIn.bound.put(me, Set.of(2));
		List<SiteModel> sites = share.getSites(me, "key", "http://community.example/", "zh", "TW");
		assertEquals("照片牆", sites.get(0).getName());
		assertFalse(sites.get(0).isBound());
		// Bound state comes from CommunityStandIn.bound, where user 13 was given {2}.
		assertTrue(sites.get(1).isBound());
		share.saveLanguage(me, "ja", "");
		assertEquals("ja", share.getUserSetting(me).getLanguage());
		// The stored site data still yields three sites after the language change.
		assertEquals(3, com.brasanix.android.service.impl.helper.SiteListHelper.getSiteList(me,
				share.getUserSetting(me).getSiteData()).size());
	}
}
