/*
 * A runnable that BlockAction posts to the adapter's handler. It shows the short request-sent
 * toast and reaches the activity through the action, its listener and the adapter.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Shows the "request sent" toast for a block action.
 */
final class BlockRequestToast
  implements Runnable
{
  final BlockAction action;

  BlockRequestToast(BlockAction action)
  {
    this.action = action;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.action.listener.adapter.activity, R.string.mc_lib_send_request, Toast.LENGTH_SHORT).show();
  }
}
