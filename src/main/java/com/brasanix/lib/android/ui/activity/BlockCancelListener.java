/*
 * Dialog button listener that only cancels the dialog. It holds the profile screen but leaves it
 * unchanged.
 */
package com.brasanix.lib.android.ui.activity;

import android.content.DialogInterface;

final class BlockCancelListener implements DialogInterface.OnClickListener {
	final MCLibUserHomeActivity activity;

	BlockCancelListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
