/*
 * Click listener that sends menu action code 4 to the activity.
 */
package com.brasanix.lib.android.ui.activity;

final class PubTopicClickListener extends MenuActionClickListener {
	PubTopicClickListener(MCLibUIBaseActivity activity) {
		super(activity, 4);
	}
}
