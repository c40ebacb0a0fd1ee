/*
 * Click listener that sends menu action code 10 to the activity.
 */
package com.brasanix.lib.android.ui.activity;

final class ReturnAppClickListener extends MenuActionClickListener {
	ReturnAppClickListener(MCLibUIBaseActivity activity) {
		super(activity, 10);
	}
}
