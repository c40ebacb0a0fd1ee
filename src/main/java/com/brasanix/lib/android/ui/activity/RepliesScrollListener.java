/*
 * A ListScrollListener for the replies screen, adding nothing.
 */
package com.brasanix.lib.android.ui.activity;

final class RepliesScrollListener extends ListScrollListener {
	RepliesScrollListener(MCLibStatusRepliesActivity activity) {
		super(activity);
	}
}
