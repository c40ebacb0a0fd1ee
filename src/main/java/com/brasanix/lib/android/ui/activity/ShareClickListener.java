/*
 * Click listener that sends menu action code 7 to the activity.
 */
package com.brasanix.lib.android.ui.activity;

final class ShareClickListener extends MenuActionClickListener {
	ShareClickListener(MCLibUIBaseActivity activity) {
		super(activity, 7);
	}
}
