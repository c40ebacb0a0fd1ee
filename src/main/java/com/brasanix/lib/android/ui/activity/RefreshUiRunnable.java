package com.brasanix.lib.android.ui.activity;

/**
 * Shows the signed-in user again in the header, on screens that have one.
 */
final class RefreshUiRunnable implements Runnable {
	final MCLibUIBaseActivity activity;

	RefreshUiRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.findViewById(com.creamsoft.yierwuyanyu5.R.id.mcLibHeader) != null) {
			activity.bindUserHeader();
		}
	}
}
