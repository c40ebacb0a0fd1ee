/*
 * Opens MCLibUserHomeActivity for the row's user, passing the id under the userId key, as
 * AvatarClickListener does.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.model.User;
import com.brasanix.lib.android.ui.activity.MCLibUserHomeActivity;

final class ProfileClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final User user;

	ProfileClickListener(UserListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, MCLibUserHomeActivity.class);
		intent.putExtra("userId", user.getUserId());
		adapter.activity.startActivity(intent);
	}
}
