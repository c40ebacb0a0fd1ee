/*
 * Shows a short toast with the mc_lib_send_request text, on the screen held by the
 * UnblockRequestThread it was built with.
 */
package com.brasanix.lib.android.ui.activity;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class UnblockRequestToastRunnable implements Runnable
{
	UnblockRequestToastRunnable(UnblockRequestThread host) {
		outer = host;
	}

	@Override
	public final void run() {
		Toast.makeText(outer.activity, R.string.mc_lib_send_request, Toast.LENGTH_SHORT).show();
	}

	final UnblockRequestThread outer;
}
