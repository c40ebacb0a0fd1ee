/*
 * Inserts a new quick message into the adapter's list, saves the whole list through the activity,
 * and redraws.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;
import android.widget.EditText;

/**
 * Adds the typed quick message above the input row.
 */
final class AddQuickMsgListener implements View.OnClickListener {
	final QuickMsgAdapter adapter;
	private final EditText edit;

	AddQuickMsgListener(QuickMsgAdapter adapter, EditText edit) {
		this.adapter = adapter;
		this.edit = edit;
	}

	@Override
	public final void onClick(View view) {
		String message = edit.getText().toString().trim();
		// Blank text, and text equal to an existing item, are ignored.
		if (message.length() > 0 && !adapter.items.contains(message)) {
			// Inserting at size minus one keeps the last item in last place: with three items, the
			// new message goes to index 2 and the old last item moves to index 3.
			adapter.items.add(adapter.items.size() - 1, message);
			// The list is saved before the redraw, so what is stored matches what is shown.
			adapter.activity.saveQuickMsgs(adapter.items);
			adapter.notifyDataSetChanged();
		}
	}
}
