/*
 * Menu listener for action code 8, the same code BlackListContainerClickListener uses.
 */
package com.brasanix.lib.android.ui.activity;

final class BlackListClickListener extends MenuActionClickListener {
	BlackListClickListener(MCLibUIBaseActivity activity) {
		super(activity, 8);
	}
}
