/*
 * A ListScrollListener for the user bundle screen, adding nothing.
 */
package com.brasanix.lib.android.ui.activity;

final class UserBundleScrollListener extends ListScrollListener {
	UserBundleScrollListener(MCLibUserBundleActivity activity) {
		super(activity);
	}
}
