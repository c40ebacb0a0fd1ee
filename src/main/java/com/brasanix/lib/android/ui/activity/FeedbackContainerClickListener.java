/*
 * Menu listener for action code 1, shared with FeedbackImageClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class FeedbackContainerClickListener extends MenuActionClickListener {
	FeedbackContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 1);
	}
}
