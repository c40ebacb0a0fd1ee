/*
 * Opens the user home activity for the friend in the tapped chat message.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.brasanix.android.model.ChatMessage;
import com.brasanix.lib.android.ui.activity.MCLibUserHomeActivity;

/**
 * A friend's photo opens their profile.
 */
final class AvatarClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final ChatMessage message;

	AvatarClickListener(MessageListAdapter adapter, ChatMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View view) {
		// Started from the adapter's activity.
		Intent intent = new Intent(adapter.activity, MCLibUserHomeActivity.class);
		// The friend's id goes under the userId key, the same key ProfileClickListener uses.
		intent.putExtra("userId", message.getFriendId());
		adapter.activity.startActivity(intent);
	}
}
