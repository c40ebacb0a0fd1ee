/*
 * Tab listener that makes TabClickListener switch to the user home screen.
 */
package com.brasanix.lib.android.ui.activity;

final class BottomBarButton1ClickListener extends TabClickListener {
	BottomBarButton1ClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibUserHomeActivity.class);
	}
}
