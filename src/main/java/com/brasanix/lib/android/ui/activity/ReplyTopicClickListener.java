/*
 * Click listener that starts MCLibPublishStatusActivity for the thread shown.
 */
package com.brasanix.lib.android.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the publish screen to reply in this thread.
 */
final class ReplyTopicClickListener implements View.OnClickListener {
	final MCLibStatusRepliesActivity activity;

	ReplyTopicClickListener(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, MCLibPublishStatusActivity.class);
		// Both extras get the same thread id, cast to int.
		intent.putExtra("statusRootId", (int) activity.threadId);
		intent.putExtra("statusReplyId", (int) activity.threadId);
		activity.startActivity(intent);
	}
}
