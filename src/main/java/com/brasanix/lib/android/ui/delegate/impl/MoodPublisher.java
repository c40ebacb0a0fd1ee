/*
 * Sends the user's new mood through UserApiClient.updateMood, and after an "rs_succ" answer
 * refreshes the screen's UI so it shows the mood.
 */
package com.brasanix.lib.android.ui.delegate.impl;

import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.MCLibUIBaseActivity;
import com.brasanix.lib.android.ui.delegate.PublishDelegate;

/**
 * Changes the user's mood, then shows it in the screen's header.
 */
public final class MoodPublisher extends PublishDelegate {

	/**
	 * The activity must be an MCLibUIBaseActivity, because onPublished casts it back to call
	 * refreshUi.
	 */
	public MoodPublisher(MCLibUIBaseActivity activity) {
		super(activity);
	}

	@Override
	protected String send(int userId, String content) {
		return new UserApiClient(activity).updateMood(userId, content);
	}

	@Override
	protected void onPublished() {
		((MCLibUIBaseActivity) activity).refreshUi();
	}
}
