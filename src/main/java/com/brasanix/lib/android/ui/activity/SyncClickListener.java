/*
 * Click listener that sends menu action code 9 to the activity.
 */
package com.brasanix.lib.android.ui.activity;

final class SyncClickListener extends MenuActionClickListener {
	SyncClickListener(MCLibUIBaseActivity activity) {
		super(activity, 9);
	}
}
