/*
 * Click listener that sends menu action code 5 to the activity.
 */
package com.brasanix.lib.android.ui.activity;

final class PubMoodClickListener extends MenuActionClickListener {
	PubMoodClickListener(MCLibUIBaseActivity activity) {
		super(activity, 5);
	}
}
