/*
 * Sends menu action code 4 on a click, like PubTopicClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class PubTopicContainerClickListener extends MenuActionClickListener {
	PubTopicContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 4);
	}
}
