/*
 * Tab listener that makes TabClickListener switch to the user bundle screen.
 */
package com.brasanix.lib.android.ui.activity;

final class BottomBarButton3ClickListener extends TabClickListener {
	BottomBarButton3ClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibUserBundleActivity.class);
	}
}
