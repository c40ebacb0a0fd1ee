/*
 * Each edit posts a WordCountUpdateRunnable to the publish screen's handler instead of updating
 * inline, so the counter refreshes after the edit has finished. The before-change and on-change
 * callbacks do nothing.
 */
package com.brasanix.lib.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the words-left counter up with the text.
 */
final class ContentTextWatcher implements TextWatcher {
	final MCLibPublishStatusActivity activity;

	ContentTextWatcher(MCLibPublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable text) {
		activity.handler.post(new WordCountUpdateRunnable(this));
	}

	@Override
	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
