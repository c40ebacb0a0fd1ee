/*
 * A menu action listener fixed to action code 6.
 */
package com.brasanix.lib.android.ui.activity;

final class UserSettingClickListener extends MenuActionClickListener {
	UserSettingClickListener(MCLibUIBaseActivity activity) {
		super(activity, 6);
	}
}
