package com.brasanix.lib.android.ui.activity;

/**
 * The preview's shrink; it closes the preview.
 */
final class ReplyAnimationListener extends PreviewCloseListener {

	ReplyAnimationListener(MCLibStatusRepliesActivity activity) {
		super(activity);
	}
}
