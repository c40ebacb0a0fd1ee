/*
 * Applies a block request's result on the UI. A result equal to "rs_succ" marks the user as
 * blocked, turns the button into an unblock button and shows a success toast. Any other result,
 * null included, shows a connection-failure toast.
 */
package com.brasanix.lib.android.ui.activity;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class BlockResultRunnable implements Runnable
{
	BlockResultRunnable(BlockRequest host, String result) {
		outer = host;
		this.result = result;
	}

	@Override
	public final void run() {
		if (result != null && result.equals("rs_succ")) {
			outer.host.activity.userInfo.setBlocked(true);
			outer.host.activity.blockText.setText(R.string.mc_lib_unblock);
			outer.host.activity.blockButton.setBackgroundResource(R.drawable.mc_lib_button_unblock);
			Toast.makeText(outer.host.activity, R.string.mc_lib_block_succ, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(outer.host.activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
		}
		// Re-enabled on both branches, so the button works again after a failed request as well.
		outer.host.activity.blockButton.setEnabled(true);
	}

	final BlockRequest outer;
	private final String result;
}
