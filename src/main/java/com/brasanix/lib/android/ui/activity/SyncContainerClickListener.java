/*
 * Sends menu action code 9 on a click, like SyncClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class SyncContainerClickListener extends MenuActionClickListener {
	SyncContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 9);
	}
}
