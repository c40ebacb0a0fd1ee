/*
 * Tests MCLibStatusRepliesActivity in the three uses that its extras select: a thread by id, the
 * comments on an object, and the community list when no extras are given. thread opens the screen
 * and waits for items, and contents reduces the rows to the text of real statuses by dropping
 * fetch-more rows. The StatusServiceImpl from setUp publishes statuses and replies directly, so
 * the screens can be checked for that data.
 */
package com.brasanix.lib.android.ui.activity;

import static com.creamsoft.yierwuyanyu5.Screens.await;
import static com.creamsoft.yierwuyanyu5.Screens.open;
import static com.creamsoft.yierwuyanyu5.Screens.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.model.StatusModel;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.creamsoft.yierwuyanyu5.R;
import com.creamsoft.yierwuyanyu5.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StatusThreadTest {
	private StatusServiceImpl statuses;

	@Before
	public void setUp() throws Exception {
		Screens.standIns();
		statuses = new StatusServiceImpl(RuntimeEnvironment.getApplication());
	}

	/**
	 * Waits only for items to be set, which marks the end of the first load.
	 */
	private static MCLibStatusRepliesActivity thread(Object... extras) throws Exception {
		MCLibStatusRepliesActivity screen = open(MCLibStatusRepliesActivity.class, extras);
		await(() -> screen.items != null);
		return screen;
	}

	/**
	 * The raw List is cast unchecked; the rows must all be StatusModel.
	 */
	static List<String> contents(List rows) {
		return ((List<StatusModel>) rows).stream().filter(s -> !s.isFetchMore()).map(StatusModel::getContent)
				.collect(Collectors.toList());
	}

	@Test
	public void aThreadAnObjectsCommentsAndTheCommunityShowTheirStatusesPaged() throws Exception {
		// The id extra is a long; a thread lists its root first and then its replies in order.
		assertEquals(List.of("Welcome to the community!", "Nice to be here", "Same here"), contents(thread("id", 1L).items));
		// The comment-list extras name an object and type. The screen titles itself Comments, and
		// the thread it resolves for that object has id 5.
		MCLibStatusRepliesActivity comments = thread("isCommentList", true, "objectId", "app", "type", "app");
		assertEquals(List.of("What do you think of the app?", "I like it"), contents(comments.items));
		assertEquals("Comments", Screens.text(comments, R.id.mcLibReplyHistoryTitle));
		assertEquals(5, comments.threadId);

		// Nine new statuses make more than one page. The first page holds 11 items, 10 statuses
		// plus a fetch-more row, newest first.
		for (int i = 0; i < 9; i++) {
			statuses.publishStatus(13, "Status " + i, 1);
		}
		MCLibStatusRepliesActivity community = thread();
		assertEquals(11, community.items.size());
		assertEquals("Status 8", contents(community.items).get(0));
		// Rendering row 10, the fetch-more row, pages in the rest until 11 statuses are listed,
		// with the oldest one last.
		community.adapter.getView(10, null, community.listView);
		await(() -> contents(community.items).size() == 11);
		assertEquals("Welcome to the community!", contents(community.items).get(10));
	}

	@Test
	public void refreshShowsAReplyPublishedMeanwhile() throws Exception {
		MCLibStatusRepliesActivity screen = thread("id", 1L);
		// A reply published after the thread has loaded appears only after refresh, appended as
		// the fourth entry.
		statuses.publishReply(13, "Late reply", 1);
		screen.refreshButton.performClick();
		await(() -> contents(screen.items).size() == 4);
		assertEquals("Late reply", contents(screen.items).get(3));
	}

	@Test
	public void thePicturePreviewOpensAndCloses() throws Exception {
		MCLibStatusRepliesActivity screen = thread("id", 1L);
		// Clicking the image in row 0 opens the preview. The progress bar hides once the picture
		// has loaded, and clicking the box hides the preview again as INVISIBLE, not GONE.
		screen.adapter.getView(0, null, screen.listView).findViewById(R.id.mcLibStatusImage).performClick();
		await(() -> screen.previewBox.getVisibility() == View.VISIBLE);
		await(() -> screen.previewProgressBar.getVisibility() == View.GONE);
		screen.previewBox.performClick();
		await(() -> screen.previewBox.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void replyOpensThePublishScreenAndAStatusOpensItsThread() throws Exception {
		MCLibStatusRepliesActivity screen = thread("id", 1L);
		// Reply opens the publish screen with root and reply id both 1 for thread 1.
		screen.replyTopicButton.performClick();
		Intent reply = started();
		assertEquals(MCLibPublishStatusActivity.class.getName(), reply.getComponent().getClassName());
		assertEquals(1, reply.getIntExtra("statusRootId", 0));
		assertEquals(1, reply.getIntExtra("statusReplyId", 0));
		// Clicking list position 1 opens that status's own thread; the id travels as a long extra.
		screen.listView.performItemClick(null, 1, 0);
		assertEquals(2, started().getLongExtra("id", 0));
	}
}
