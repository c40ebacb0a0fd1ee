package com.brasanix.lib.android.ui.activity;

import android.view.View;

/**
 * A more-menu item, image or container, that runs its onMenuAction code.
 */
class MenuActionClickListener implements View.OnClickListener {
	final MCLibUIBaseActivity activity;
	private final int code;

	MenuActionClickListener(MCLibUIBaseActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public final void onClick(View view) {
		activity.onMenuAction(code);
	}
}
