/*
 * Shows the loading box with the progress bar and the please-wait text; NoDataMessageRunnable
 * reuses the same box.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class LoadingRunnable implements Runnable
{
	LoadingRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.waitText.setText(R.string.mc_lib_pls_wait);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingBox.setVisibility(View.VISIBLE);
	}

	final MCLibUIBaseActivity activity;
}
