/*
 * Shows a short toast with the send-request string over the activity reached through the owning
 * BlockRequest's host field.
 */
package com.brasanix.lib.android.ui.activity;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class BlockRequestToastRunnable implements Runnable
{
	BlockRequestToastRunnable(BlockRequest host) {
		outer = host;
	}

	@Override
	public final void run() {
		Toast.makeText(outer.host.activity, R.string.mc_lib_send_request, Toast.LENGTH_SHORT).show();
	}

	final BlockRequest outer;
}
