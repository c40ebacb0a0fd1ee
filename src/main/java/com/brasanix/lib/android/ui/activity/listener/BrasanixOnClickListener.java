/*
 * Opens the replies screen for a tapped status row, passing a thread id as the "id" extra.
 * onItemClick is final, so a subclass changes only threadOf, which picks the id to send.
 */
package com.brasanix.lib.android.ui.activity.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brasanix.android.model.StatusModel;
import com.brasanix.lib.android.ui.activity.MCLibStatusRepliesActivity;

/**
 * A status row opens its thread.
 */
public class BrasanixOnClickListener implements AdapterView.OnItemClickListener {

	/**
	 * A positive root id marks a reply, so the thread is its root; otherwise the status is its own
	 * thread. For example, root 0 and status 42 gives 42.
	 */
	protected long threadOf(StatusModel status) {
		return status.getRootId() > 0 ? status.getRootId() : status.getStatusId();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object row = parent.getItemAtPosition(position);
		// Rows that are not statuses, and fetch-more rows, do nothing.
		if (row instanceof StatusModel && !((StatusModel) row).isFetchMore()) {
			Intent intent = new Intent(parent.getContext(), MCLibStatusRepliesActivity.class);
			intent.putExtra("id", threadOf((StatusModel) row));
			parent.getContext().startActivity(intent);
		}
	}
}
