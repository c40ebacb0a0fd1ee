/*
 * Exercises MCLibUserBundleActivity under Robolectric: its bottom tabs, its more menu, the
 * system-message overlay, publishing through menu dialogs, the unread badge and changing account.
 * Most tests first call openList, then click views and check one of three things: the Intent that
 * Screens.started returns, the dialog that ShadowDialog.getLatestDialog returns, or the text that
 * Screens.toast returns. Results that arrive asynchronously are polled with Screens.await instead
 * of being asserted at once. setUp runs before every test and empties the static
 * MCLibHeartBeatOSService.sysMsgList, because that list outlives a single test and the message
 * test fills it before the screen opens.
 */
package com.brasanix.lib.android.ui.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.drawable;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.started;
import static com.creamsoft.yierwuyanyu5.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.dialog.ChangeAccountDialog;
import com.brasanix.lib.android.ui.dialog.PublishDialog;
import com.brasanix.lib.android.ui.dialog.SysMsgPreviewDialog;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.MCShareBindSitesActivity;
import com.creamsoft.yierwuyanyu5.MainActivity;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommunityBaseTest {
	/**
	 * Set by openList; the await lambdas read the screen through this field after it has been
	 * assigned.
	 */
	private MCLibUserBundleActivity screen;

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		// The list is static and so shared by every test in the run; without clearing it, messages
		// added in systemMessagesShowOnResumeStepAndClose would also raise the overlay in other
		// tests.
		MCLibHeartBeatOSService.sysMsgList.clear();
	}

	/**
	 * Blocks until users is non-null, which marks the end of the first list load, so later view
	 * assertions do not run against a half-loaded screen.
	 */
	private MCLibUserBundleActivity openList() throws Exception {
		screen = open(MCLibUserBundleActivity.class);
		await(() -> screen.users != null);
		return screen;
	}

	/**
	 * Clicks the view and reads the next started Intent; the result is null when the click started
	 * no activity, which is how the current tab is recognised.
	 */
	private String clickOpens(View view) {
		view.performClick();
		Intent intent = started();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	@Test
	public void tabsOpenTheirScreensAndTheCurrentOneIsMarked() throws Exception {
		openList();
		// The friends tab is the current one here, so it shows the highlighted drawable and
		// clicking it starts nothing.
		assertEquals(R.drawable.mc_lib_bottom_bar_buntton3_h, drawable(screen.friendsImage));
		assertNull(clickOpens(screen.friendsImage));
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibUserHomeActivity", clickOpens(screen.eventImage));
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibStatusRepliesActivity", clickOpens(screen.communityImage));
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity", clickOpens(screen.chatSessionImage));
	}

	@Test
	public void theLauncherOpensTheCommunity() throws Exception {
		// Takes the launcher's root layout, the first child of the content frame; its child at
		// index 2 must open the community list.
		ViewGroup root = (ViewGroup) ((ViewGroup) open(MainActivity.class).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibUserBundleActivity", clickOpens(root.getChildAt(2)));
	}

	@Test
	public void theMoreMenuOpensClosesAndEachItemDoesItsJob() throws Exception {
		openList();
		screen.moreMenuImage.performClick();
		// The menu counts as open once the image's tag equals Integer 1; this is awaited because
		// the tag is not set synchronously with the click.
		await(() -> Integer.valueOf(1).equals(screen.moreMenuImage.getTag()));
		assertEquals(View.VISIBLE, screen.moreMenuBox.getVisibility());
		// Clicking the opened box itself closes the menu again and sets it to GONE.
		screen.moreMenuBox.performClick();
		await(() -> screen.moreMenuBox.getVisibility() == View.GONE);

		// Each item is then clicked in turn: dialog items are checked through the latest dialog,
		// and screen items through the next started Intent.
		screen.feedbackContainer.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PublishDialog);
		screen.pubMoodImage.performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		screen.changeAccountImage.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ChangeAccountDialog);
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibDownloadManagerActivity", clickOpens(screen.downloadManagerImage));
		screen.pubTopicContainer.performClick();
		// The topic item opens the publish screen with statusRootId 0; the default of -1 makes a
		// missing extra fail the assertion.
		assertEquals(0, started().getIntExtra("statusRootId", -1));
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibUserSettingActivity", clickOpens(screen.userSettingContainer));
		screen.shareImage.performClick();
		Intent share = started();
		assertEquals(MCShareBindSitesActivity.class.getName(), share.getComponent().getClassName());
		// The uid extra must equal the user id that a fresh UserApiClient reports for this
		// context.
		assertEquals(new UserApiClient(screen).getUserId(), share.getIntExtra("uid", -1));
		assertEquals("com.brasanix.lib.android.ui.activity.MCLibBlackListActivity", clickOpens(screen.blackListContainer));
		screen.syncImage.performClick();
		Intent shareApp = started();
		assertEquals(MCShareAppActivity.class.getName(), shareApp.getComponent().getClassName());
		assertEquals("I am using Yierwuyanyu, try it too!", shareApp.getStringExtra("shareContent"));

		// A second activity is opened first, so the return item has to finish both activities and
		// not just the list.
		MCLibUserHomeActivity other = open(MCLibUserHomeActivity.class);
		screen.returnAppContainer.performClick();
		assertTrue(screen.isFinishing() && other.isFinishing());
	}

	/**
	 * Builds a message for the overlay; the type and previewId decide what the overlay's function
	 * button does, as the test below checks.
	 */
	private static SysMsgModel message(String title, int type, int previewId) {
		SysMsgModel message = new SysMsgModel();
		message.setTitle(title);
		message.setType(type);
		message.setPreviewId(previewId);
		return message;
	}

	@Test
	public void systemMessagesShowOnResumeStepAndClose() throws Exception {
		// Both messages are queued before the screen opens, because the overlay is filled when the
		// screen resumes. The type 0 message with previewId 7 opens a preview dialog, and the type
		// 1 message opens a publish dialog.
		MCLibHeartBeatOSService.sysMsgList.add(message("Update", 0, 7));
		MCLibHeartBeatOSService.sysMsgList.add(message("Welcome", 1, 0));
		openList();
		// The counter reads position/total, so it shows 1/2 for the first of the two messages.
		await(() -> "1/2".equals(screen.msgCountText.getText().toString()));
		assertEquals(View.VISIBLE, screen.msgMaskLayer.getVisibility());
		assertEquals("Update", screen.msgTitleText.getText().toString());
		screen.msgFunctionButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SysMsgPreviewDialog);
		screen.msgNextButton.performClick();
		await(() -> "2/2".equals(screen.msgCountText.getText().toString()));
		assertEquals("Welcome", screen.msgTitleText.getText().toString());
		screen.msgFunctionButton.performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PublishDialog);
		// Prev steps back from 2/2 to 1/2, and close hides the whole mask layer.
		screen.msgPrevButton.performClick();
		await(() -> "1/2".equals(screen.msgCountText.getText().toString()));
		screen.msgCloseButton.performClick();
		await(() -> screen.msgMaskLayer.getVisibility() == View.GONE);
	}

	/**
	 * Opens the dialog for the given menu item through onMenuAction, types the text and presses
	 * publish. The dialog is returned so the caller can check whether it closed; items 1 and 5 are
	 * used below.
	 */
	private Dialog publishThrough(int menuItem, String text) throws Exception {
		screen.onMenuAction(menuItem);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mcLibPublishEdit)).setText(text);
		dialog.findViewById(R.id.mcLibPublishBtn).performClick();
		return dialog;
	}

	@Test
	public void feedbackAndMoodArePublishedWithinTheirWordLimit() throws Exception {
		openList();
		Dialog feedback = publishThrough(1, "Great app");
		await(() -> !feedback.isShowing());
		assertEquals("Published.", toast());
		// The first row that getStatusReplies returns for these arguments must hold the feedback
		// just sent.
		StatusModel newest = (StatusModel) new StatusServiceImpl(screen).getStatusReplies(13, 0, 1, 0).get(0);
		assertEquals("Great app", newest.getContent());

		// 51 characters is one over the 50 named in the expected message, so the dialog must stay
		// open. The sleep gives any asynchronous close time to happen before the check that it did
		// not.
		Dialog tooLong = publishThrough(5, "x".repeat(51));
		Thread.sleep(300);
		assertTrue(tooLong.isShowing());
		assertEquals("At most 50 words.", ((android.widget.TextView) tooLong.findViewById(R.id.mcLibPublishWordsText)).getText().toString());
		// Within the limit the mood dialog closes, and the header's mood text updates
		// asynchronously.
		Dialog mood = publishThrough(5, "Sunny");
		await(() -> !mood.isShowing());
		await(() -> "Mood: Sunny".equals(screen.userMoodText.getText().toString()));
	}

	@Test
	public void theBadgeShowsTheBroadcastUnreadCount() throws Exception {
		openList();
		// The action is the package name plus a fixed suffix, and the extra under msgCountKey
		// carries the 3 that the badge must show.
		Intent notify = new Intent(screen.getPackageName() + ".lib.service.msg.notify");
		RuntimeEnvironment.getApplication().sendBroadcast(notify.putExtra(MCLibHeartBeatOSService.msgCountKey, 3));
		await(() -> screen.msgNotificationBox.getVisibility() == View.VISIBLE);
		assertEquals("3", screen.msgNotificationText.getText().toString());
		// Clicking the badge hides it and opens the chat room.
		screen.msgNotificationBox.performClick();
		await(() -> screen.msgNotificationBox.getVisibility() == View.GONE);
		assertEquals(MCLibChatRoomActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void changingAccountSignsInAndTheHeaderShowsIt() throws Exception {
		openList();
		// Menu item 3 opens the account dialog.
		screen.onMenuAction(3);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.mcLibAccountEdit)).setText("ben");
		((EditText) dialog.findViewById(R.id.mcLibPasswordEdit)).setText("wrong");
		dialog.findViewById(R.id.mcLibSignInBtn).performClick();
		// A wrong password only toasts and leaves the dialog open, so the same dialog is reused
		// for the second attempt.
		await(() -> "Wrong account or password.".equals(toast()));
		((EditText) dialog.findViewById(R.id.mcLibPasswordEdit)).setText("secret2");
		dialog.findViewById(R.id.mcLibSignInBtn).performClick();
		await(() -> "Ben".equals(screen.userNameText.getText().toString()));
		assertFalse(dialog.isShowing());
		// The correct password signs in as the account with id 2, which closes the dialog and
		// updates the header name.
		assertEquals(2, new UserApiClient(screen).getCurrentUserId());
	}
}
