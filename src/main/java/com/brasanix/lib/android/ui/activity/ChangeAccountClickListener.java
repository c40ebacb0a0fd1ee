/*
 * Menu listener for action code 3, shared with ChangeAccountContainerClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class ChangeAccountClickListener extends MenuActionClickListener {
	ChangeAccountClickListener(MCLibUIBaseActivity activity) {
		super(activity, 3);
	}
}
