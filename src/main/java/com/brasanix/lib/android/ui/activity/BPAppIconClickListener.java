/*
 * Click listener that hands action code 10 to MenuActionClickListener along with its screen.
 */
package com.brasanix.lib.android.ui.activity;

final class BPAppIconClickListener extends MenuActionClickListener {
	BPAppIconClickListener(MCLibUIBaseActivity activity) {
		super(activity, 10);
	}
}
