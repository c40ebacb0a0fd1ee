/*
 * Click listener that hides the system-message box through hideMessage, the same action as
 * MsgMaskClickListener.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

final class MsgCloseClickListener implements View.OnClickListener {
	final MCLibSysBaseActivity activity;

	MsgCloseClickListener(MCLibSysBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.hideMessage();
	}
}
