/*
 * Profile-count listener that gives ListTypeClickListener list type 2.
 */
package com.brasanix.lib.android.ui.activity;

final class FollowClickListener extends ListTypeClickListener {
	FollowClickListener(MCLibUserHomeActivity activity) {
		super(activity, 2);
	}
}
