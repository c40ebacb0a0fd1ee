/*
 * A runnable that FollowAction posts to the adapter's handler. It shows the short request-sent
 * toast, reaching the activity through the action, its listener and the adapter.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Shows the "request sent" toast for a follow action.
 */
final class FollowRequestToast
  implements Runnable
{
  final FollowAction action;

  FollowRequestToast(FollowAction action)
  {
    this.action = action;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.action.listener.adapter.activity, R.string.mc_lib_send_request, Toast.LENGTH_SHORT).show();
  }
}
