/*
 * Turns the loading box into a no-data notice. The box stays visible, the progress bar is removed
 * from the layout and the wait text shows the no-such-data string chosen in the constructor.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class NoDataMessageRunnable implements Runnable
{
	NoDataMessageRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
		this.messageId = R.string.mc_lib_no_such_data;
	}

	@Override
	public final void run() {
		activity.loadingBox.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		activity.waitText.setText(messageId);
	}

	final MCLibUIBaseActivity activity;
	private final int messageId;
}
