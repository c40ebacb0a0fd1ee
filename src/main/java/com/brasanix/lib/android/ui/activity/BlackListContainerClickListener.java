/*
 * Menu listener for action code 8, so it acts the same as BlackListClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class BlackListContainerClickListener extends MenuActionClickListener {
	BlackListContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 8);
	}
}
