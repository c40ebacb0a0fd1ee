package com.brasanix.lib.android.ui.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that disables the profile's block button and then starts the block task
 * through the profile screen. The button can't be pressed again meanwhile.
 */
final class BlockConfirmListener implements DialogInterface.OnClickListener {
	final MCLibUserHomeActivity activity;

	BlockConfirmListener(MCLibUserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.blockButton.setEnabled(false);
		MCLibUserHomeActivity.startBlockTask(activity);
	}
}
