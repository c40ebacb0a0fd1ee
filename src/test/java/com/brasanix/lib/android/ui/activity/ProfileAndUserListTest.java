/*
 * Tests the profile screen (MCLibUserHomeActivity) and the user list (MCLibUserBundleActivity):
 * profile data, the four profile lists, follow and block, and list modes and search. profile opens
 * a profile with the given extras and waits until it has loaded. names reduces a row list to real
 * users' nick names. confirm accepts the latest alert dialog, which blocking asks for. The
 * UserApiClient from setUp changes and reads server-side follow and block state directly, so the
 * tests can check what the screens stored.
 */
package com.brasanix.lib.android.ui.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.model.User;
import com.brasanix.android.service.impl.UserApiClient;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndUserListTest {
	private UserApiClient api;

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		api = new UserApiClient(RuntimeEnvironment.getApplication());
	}

	/**
	 * With no extras the signed-in user's own profile opens; the wait needs both userInfo set and
	 * the loading box gone, since either alone does not mean the views are filled.
	 */
	private MCLibUserHomeActivity profile(Object... extras) throws Exception {
		MCLibUserHomeActivity screen = open(MCLibUserHomeActivity.class, extras);
		await(() -> screen.userInfo != null && screen.loadingBox.getVisibility() == View.GONE);
		return screen;
	}

	/**
	 * Lists contain placeholder User rows flagged as refresh or fetch-more; dropping them lets
	 * tests compare only real users. The raw List is cast without a check, so the rows must all be
	 * User.
	 */
	static List<String> names(List rows) {
		return ((List<User>) rows).stream().filter(u -> !u.isFetchMore() && !u.isRefresh()).map(User::getNickName)
				.collect(Collectors.toList());
	}

	/**
	 * Presses the positive button of the most recent alert dialog; blocking waits on this, while
	 * unblocking below needs no confirmation.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void aProfileShowsTheServersDataAndOnesOwnCannotBeFollowedOrBlocked() throws Exception {
		MCLibUserHomeActivity anna = profile("userId", 1);
		assertEquals("Anna", anna.userNameText.getText().toString());
		assertEquals("11", anna.fansNum.getText().toString());
		assertEquals("Mood: Hello from Anna", anna.moodText.getText().toString());
		assertTrue(anna.followButton.isEnabled() && anna.blockButton.isEnabled());
		// Without a userId extra the own profile opens, where both follow and block are disabled.
		MCLibUserHomeActivity mine = profile();
		assertEquals("Guest13", mine.userNameText.getText().toString());
		assertFalse(mine.followButton.isEnabled() || mine.blockButton.isEnabled());
	}

	@Test
	public void theFourProfileListsLoadAndPage() throws Exception {
		MCLibUserHomeActivity anna = profile("userId", 1);
		// The fans view replaces the details, which are hidden. Rendering position 10, the last of
		// the 11 rows, must page in more rows until 11 real users are listed.
		anna.fansContainer.performClick();
		await(() -> anna.users != null && anna.users.size() == 11);
		assertEquals(View.GONE, anna.detailScrollView.getVisibility());
		anna.userAdapter.getView(10, null, anna.listView);
		await(() -> names(anna.users).size() == 11);
		// Back returns from the list to the detail view.
		anna.backButton.performClick();
		await(() -> anna.detailScrollView.getVisibility() == View.VISIBLE);

		MCLibUserHomeActivity hugo = profile("userId", 8);
		hugo.followContainer.performClick();
		// Only real users are compared, so the placeholder rows do not affect the match against
		// the two expected names.
		await(() -> hugo.users != null && names(hugo.users).equals(List.of("Anna", "Ben")));
		MCLibUserHomeActivity ben = profile("userId", 2);
		ben.statusContainer.performClick();
		await(() -> ben.items != null && ben.items.size() == 1);
		assertEquals("Anyone up for a game tonight?", ((StatusModel) ben.items.get(0)).getContent());
		// Following user 1 as the current user creates the event that the own profile's events
		// list must then show as its only item.
		api.follow(api.getCurrentUserId(), 1, true);
		MCLibUserHomeActivity mine = profile();
		mine.eventsContainer.performClick();
		await(() -> mine.items != null && mine.items.size() == 1);
		assertEquals("Guest13 followed Anna", ((StatusModel) mine.items.get(0)).getContent());
	}

	@Test
	public void followAndBlockOnAProfileAndOnAUserRow() throws Exception {
		MCLibUserHomeActivity cora = profile("userId", 3);
		// Following flips the button text to Unfollow. Blocking needs confirm and flips it to
		// Unblock, and a second block click unblocks at once.
		cora.followButton.performClick();
		await(() -> "Unfollow".equals(cora.followText.getText().toString()));
		assertTrue(api.getUser(13, 3).isFollowed());
		cora.blockButton.performClick();
		confirm();
		await(() -> "Unblock".equals(cora.blockText.getText().toString()));
		assertTrue(api.getUser(13, 3).isBlocked());
		cora.blockButton.performClick();
		await(() -> "Block".equals(cora.blockText.getText().toString()));
		assertFalse(api.getUser(13, 3).isBlocked());

		MCLibUserBundleActivity list = open(MCLibUserBundleActivity.class);
		await(() -> list.users != null);
		// The +1 skips the refresh row at index 0 of users, which names leaves out.
		View dan = list.adapter.getView(names(list.users).indexOf("Dan") + 1, null, list.listView);
		// Clicking a row reveals its action buttons, and the row's own follow and block controls
		// then work as on the profile.
		dan.performClick();
		assertEquals(View.VISIBLE, dan.findViewById(R.id.mcLibActionBtnBox).getVisibility());
		dan.findViewById(R.id.mcLibFollowContainer).performClick();
		await(() -> "Unfollow".equals(((android.widget.TextView) dan.findViewById(R.id.mcLibFollowBtnText)).getText().toString()));
		dan.findViewById(R.id.mcLibBlockUserContainer).performClick();
		confirm();
		await(() -> "Unblock".equals(((android.widget.TextView) dan.findViewById(R.id.mcLibBlockUserBtnText)).getText().toString()));
		assertTrue(api.getUser(13, 4).isFollowed() && api.getUser(13, 4).isBlocked());
	}

	@Test
	public void theUserListLoadsEachModePagesAndSearches() throws Exception {
		MCLibUserBundleActivity list = open(MCLibUserBundleActivity.class);
		await(() -> list.users != null);
		// The first row of the list is the refresh placeholder.
		assertTrue(((User) list.users.get(0)).isRefresh());
		assertEquals(List.of("Anna", "Ben"), names(list.users).subList(0, 2));
		// Rendering the last row pages in more until 13 real users are listed.
		list.adapter.getView(list.users.size() - 1, null, list.listView);
		await(() -> names(list.users).size() == 13);
		// The first user's row is bound and then rebound as the same view for Guest13; the age
		// text must be cleared, not left over from the earlier user.
		View row = list.adapter.getView(names(list.users).indexOf("Anna") + 1, null, list.listView);
		list.adapter.getView(names(list.users).indexOf("Guest13") + 1, row, list.listView);
		assertEquals("", ((android.widget.TextView) row.findViewById(R.id.mcLibUserAge)).getText().toString());
		// Modes are bare numbers, and fetchMore(1, false) reloads from page 1. Mode 101 puts
		// Guest13 first, and mode 103 gives 10 users without Guest13.
		list.setMode(101);
		list.fetchMore(1, false);
		await(() -> names(list.users).get(0).equals("Guest13"));
		list.setMode(103);
		list.fetchMore(1, false);
		await(() -> names(list.users).size() == 10 && !names(list.users).contains("Guest13"));

		// An empty keyword only toasts. "an" matches two nick names, and a keyword with no match
		// shows the empty text.
		list.searchEditText.setText("");
		list.findViewById(R.id.mcLibSearchBtn).performClick();
		await(() -> toast().equals("Type a nick name to search for."));
		list.searchEditText.setText("an");
		list.findViewById(R.id.mcLibSearchBtn).performClick();
		await(() -> names(list.users).equals(List.of("Anna", "Dan")));
		list.searchEditText.setText("zzqx");
		list.findViewById(R.id.mcLibSearchBtn).performClick();
		await(() -> names(list.users).isEmpty() && list.waitText.getText().toString().equals("Nothing here yet."));
		// Mode 104 with setKeyword runs the same search without the button.
		list.setMode(104);
		list.setKeyword("ben");
		list.fetchMore(1, false);
		await(() -> names(list.users).equals(List.of("Ben")));
	}
}
