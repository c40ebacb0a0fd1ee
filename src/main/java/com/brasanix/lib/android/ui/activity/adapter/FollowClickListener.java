/*
 * Holds a row's user, follow button and label for FollowAction and its result runnable to read.
 * Each tap starts a new FollowAction thread.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.model.User;

final class FollowClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final User user;
	final ImageView followButton;
	final TextView followText;

	FollowClickListener(UserListAdapter adapter, User user, ImageView followButton, TextView followText) {
		this.adapter = adapter;
		this.user = user;
		this.followButton = followButton;
		this.followText = followText;
	}

	@Override
	public final void onClick(View view) {
		new FollowAction(this).start();
	}
}
