/*
 * Menu listener for action code 1, shared with FeedbackContainerClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class FeedbackImageClickListener extends MenuActionClickListener {
	FeedbackImageClickListener(MCLibUIBaseActivity activity) {
		super(activity, 1);
	}
}
