/*
 * Sends menu action code 7 on a click, like ShareClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class ShareContainerClickListener extends MenuActionClickListener {
	ShareContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 7);
	}
}
