/*
 * Menu listener for action code 3, shared with ChangeAccountClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class ChangeAccountContainerClickListener extends MenuActionClickListener {
	ChangeAccountContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 3);
	}
}
