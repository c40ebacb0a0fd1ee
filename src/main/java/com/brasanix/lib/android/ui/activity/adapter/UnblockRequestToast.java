/*
 * Shows the send-request string as a short toast in the activity of the UnblockAction's adapter.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class UnblockRequestToast implements Runnable {
	final UnblockAction action;

	UnblockRequestToast(UnblockAction action) {
		this.action = action;
	}

	@Override
	public final void run() {
		Toast.makeText(action.adapter.activity, R.string.mc_lib_send_request, Toast.LENGTH_SHORT).show();
	}
}
