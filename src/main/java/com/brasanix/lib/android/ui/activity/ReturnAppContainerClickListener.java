/*
 * Sends menu action code 10 on a click, like ReturnAppClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class ReturnAppContainerClickListener extends MenuActionClickListener {
	ReturnAppContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 10);
	}
}
