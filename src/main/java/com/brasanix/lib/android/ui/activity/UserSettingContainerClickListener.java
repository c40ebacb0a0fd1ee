/*
 * A menu action listener fixed to action code 6, the same code the settings listener uses.
 */
package com.brasanix.lib.android.ui.activity;

final class UserSettingContainerClickListener extends MenuActionClickListener {
	UserSettingContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 6);
	}
}
