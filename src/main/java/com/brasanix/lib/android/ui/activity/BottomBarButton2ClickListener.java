/*
 * Tab listener that makes TabClickListener switch to the status replies screen.
 */
package com.brasanix.lib.android.ui.activity;

final class BottomBarButton2ClickListener extends TabClickListener {
	BottomBarButton2ClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibStatusRepliesActivity.class);
	}
}
