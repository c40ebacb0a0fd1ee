/*
 * Sends menu action code 5 on a click, like PubMoodClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class PubMoodContainerClickListener extends MenuActionClickListener {
	PubMoodContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 5);
	}
}
