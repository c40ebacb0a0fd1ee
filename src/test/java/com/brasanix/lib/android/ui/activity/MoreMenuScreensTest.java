/*
 * Tests the screens reached from the more menu: user settings, status publishing, the black list
 * and the download manager. setUp makes a UserApiClient on the application and calls
 * getCurrentUserId before any screen opens; the assertions then treat user 13 as the signed-in
 * user. Validation messages are checked with expect, and the stored data is read back either from
 * CommunityStandIn.people or from the service classes.
 */
package com.brasanix.lib.android.ui.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.share.android.activity.MCShareMoreInfoActivity;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;
import com.example.standin.CommunityStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuScreensTest {
	private UserApiClient api;

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		api = new UserApiClient(RuntimeEnvironment.getApplication());
		api.getCurrentUserId();
	}

	/**
	 * ShadowToast.reset runs before the action, so a toast with the same text left by an earlier
	 * step cannot satisfy the wait; the action's toast must arrive anew.
	 */
	private static void expect(Runnable action, String message) throws Exception {
		ShadowToast.reset();
		action.run();
		await(() -> toast().equals(message));
	}

	@Test
	public void settingsSaveCheckTheirFieldsChangeThePasswordAndUploadThePhoto() throws Exception {
		MCLibUserSettingActivity screen = open(MCLibUserSettingActivity.class);
		// User 13 starts with the nick name Guest13.
		assertEquals("Guest13", screen.nickNameEditText.getText().toString());
		Runnable save = () -> screen.findViewById(R.id.mcLibSaveSettingBtn).performClick();
		// The checks run in a fixed order: an empty nick is refused first, then a bad email
		// format, then a nick already in use, then an email already in use.
		screen.nickNameEditText.setText("");
		expect(save, "A nick name has 1 to 20 letters.");
		screen.nickNameEditText.setText("Max");
		screen.emailEditText.setText("max");
		expect(save, "That is not an email address.");
		// An empty email passes the format check, so the only failure left is the nick that
		// another user already holds.
		screen.nickNameEditText.setText("Anna");
		screen.emailEditText.setText("");
		expect(save, "That nick name is taken.");
		// Gives user 2 this email, so the next save fails on the taken-email check.
		CommunityStandIn.people.get(2).email = "ben@example.com";
		screen.nickNameEditText.setText("Max");
		screen.emailEditText.setText("ben@example.com");
		expect(save, "That email is taken.");
		screen.emailEditText.setText("max@example.com");
		expect(save, "Saved.");
		// The saved nick is read straight from the people map to prove it reached the stored
		// record.
		assertEquals("Max", CommunityStandIn.people.get(13).nickName);

		Runnable change = () -> screen.findViewById(R.id.mcLibChangePasswordBtn).performClick();
		// "abc" has 3 characters, below the 6 to 12 range. "abc def!" has 8 characters and so
		// passes length but fails on the space and "!". Then the two fields must match.
		screen.newPasswordEditText.setText("abc");
		expect(change, "A password has 6 to 12 letters.");
		screen.newPasswordEditText.setText("abc def!");
		expect(change, "Only letters, digits and _ in a password.");
		screen.newPasswordEditText.setText("secret9");
		screen.confirmPasswordEditText.setText("secret8");
		expect(change, "The passwords differ.");
		screen.confirmPasswordEditText.setText("secret9");
		expect(change, "Saved.");
		assertEquals("secret9", CommunityStandIn.people.get(13).password);

		// A three-byte temp file serves as the picked photo. The photo click starts a picker
		// Intent, and receiveResult returns the file's Uri to the screen as that picker's result.
		File photo = File.createTempFile("photo", ".png");
		Files.write(photo.toPath(), new byte[]{1, 2, 3});
		screen.photoImage.performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The upload is asynchronous; once the stored URL has the expected prefix, the screen's
		// cache must hold the same URL.
		await(() -> CommunityStandIn.people.get(13).imageUrl.startsWith("http://community.example/img/u13"));
		assertEquals(CommunityStandIn.people.get(13).imageUrl, screen.cache.getImageUrl());
	}

	@Test
	public void publishingAStatusOfATypeOrAReplyAndRefusingWhatDoesNotFit() throws Exception {
		MCLibPublishStatusActivity screen = open(MCLibPublishStatusActivity.class);
		Runnable publish = () -> screen.findViewById(R.id.mcLibPublishBtn).performClick();
		// Publishing empty content with no type chosen is refused with a toast.
		expect(publish, "Say something first.");
		// 141 characters is one over the 140 limit, so the counter reads -1 and turns red.
		// Publishing then writes the limit message into the counter and leaves the screen open.
		screen.contentEdit.setText("x".repeat(141));
		await(() -> "-1 words left".equals(screen.wordCountText.getText().toString()));
		assertEquals(screen.getResources().getColor(R.color.mc_lib_red), screen.wordCountText.getCurrentTextColor());
		publish.run();
		assertEquals("At most 140 words.", screen.wordCountText.getText().toString());
		assertFalse(screen.isFinishing());
		// With the text cleared, row 1 of the type list sets typeId to 2. An empty status of that
		// type is then accepted and shows up as the newest status of user 13.
		screen.contentEdit.setText("");
		((ListView) screen.findViewById(R.id.mcLibStatusTypeList)).performItemClick(null, 1, 1);
		assertEquals(2, screen.typeId);
		publish.run();
		await(screen::isFinishing);
		StatusServiceImpl statuses = new StatusServiceImpl(screen);
		assertEquals("", ((StatusModel) statuses.getStatusReplies(13, 0, 1, 0).get(0)).getContent());

		// The reply extras point at status 1, and the new reply comes back at index 3 of that
		// thread's replies.
		MCLibPublishStatusActivity reply = open(MCLibPublishStatusActivity.class, "statusRootId", 1, "statusReplyId", 1);
		reply.contentEdit.setText("Me too");
		reply.findViewById(R.id.mcLibPublishBtn).performClick();
		await(reply::isFinishing);
		assertEquals("Me too", ((StatusModel) statuses.getStatusReplies(13, 1, 1, 0).get(3)).getContent());
	}

	@Test
	public void theBlackListShowsTheBlockedUsersAndUnblockingRemovesOne() throws Exception {
		// User 13 blocks users 3 and 4, so the list shows two rows in that order.
		api.block(13, 3, true);
		api.block(13, 4, true);
		MCLibBlackListActivity screen = open(MCLibBlackListActivity.class);
		await(() -> screen.adapter.getCount() == 2);
		assertEquals("Cora", ((User) screen.adapter.getItem(0)).getNickName());
		// Pressing the block control on row 0 unblocks that user. A newly opened screen then shows
		// only the one still blocked.
		screen.adapter.getView(0, null, screen.listView).findViewById(R.id.mcLibBlockUserContainer).performClick();
		await(() -> api.getBlockedUsers(13, 1, 10).size() == 1);
		MCLibBlackListActivity again = open(MCLibBlackListActivity.class);
		await(() -> again.adapter.getCount() == 1);
		assertEquals("Dan", ((User) again.adapter.getItem(0)).getNickName());
	}

	@Test
	public void theDownloadManagerShowsADownloadStartedFromASharePage() throws Exception {
		MCShareMoreInfoActivity page = open(MCShareMoreInfoActivity.class);
		// Starts a download through the share page's WebView listener; the download manager's
		// list, the first child of its content frame, must then hold an entry that starts with the
		// file name from the URL.
		shadowOf((WebView) page.findViewById(R.id.mcShareWebView)).getDownloadListener()
				.onDownloadStart("http://community.example/download/app.apk", "", "", "application/vnd.android.package-archive", 3);
		MCLibDownloadManagerActivity screen = open(MCLibDownloadManagerActivity.class);
		ListView list = (ListView) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((String) list.getAdapter().getItem(0)).startsWith("app.apk"));
	}
}
