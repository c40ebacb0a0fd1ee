/*
 * Applies an unblock request's result. "rs_succ" clears the blocked flag, restores the block label
 * and button image and shows a success toast. Any other result, null included, shows a
 * connection-failure toast. The block button is re-enabled either way.
 */
package com.brasanix.lib.android.ui.activity;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class UnblockResultRunnable implements Runnable
{
	UnblockResultRunnable(UnblockRequestThread host, String result) {
		outer = host;
		this.result = result;
	}

	@Override
	public final void run() {
		if (result != null && result.equals("rs_succ")) {
			outer.activity.userInfo.setBlocked(false);
			outer.activity.blockText.setText(R.string.mc_lib_block);
			outer.activity.blockButton.setBackgroundResource(R.drawable.mc_lib_button_block);
			Toast.makeText(outer.activity, R.string.mc_lib_unblock_succ, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(outer.activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
		}
		outer.activity.blockButton.setEnabled(true);
	}

	final UnblockRequestThread outer;
	private final String result;
}
