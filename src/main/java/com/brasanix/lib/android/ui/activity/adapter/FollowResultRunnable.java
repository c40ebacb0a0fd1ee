/*
 * Applies the result of a follow request to the user and the controls held by the FollowAction's
 * listener. When the result is "rs_succ", the user's current followed flag is flipped and the
 * success message is chosen to match. Any other value, null included, only shows a
 * connection-failure toast.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class FollowResultRunnable
  implements Runnable
{
  final FollowAction action;
  private final String result;

  FollowResultRunnable(FollowAction action, String result)
  {
    this.action = action;
    this.result = result;
  }

  @Override
  public final void run()
  {
    if ((this.result != null) && (this.result.equals("rs_succ")))
    {
      int messageId;
      // The flag before the change picks the direction. A followed user becomes unfollowed and the
      // button offers follow again; an unfollowed user becomes followed and the button offers to
      // cancel.
      if (this.action.listener.user.isFollowed())
      {
        this.action.listener.user.setFollowed(false);
        messageId = R.string.mc_lib_disfollow_succ;
        this.action.listener.followButton.setBackgroundResource(R.drawable.mc_lib_friends_popup_button2);
        this.action.listener.followText.setText(R.string.mc_lib_follow);
      }
      else
      {
        this.action.listener.user.setFollowed(true);
        messageId = R.string.mc_lib_follow_succ;
        this.action.listener.followButton.setBackgroundResource(R.drawable.mc_lib_friends_popup_button3);
        this.action.listener.followText.setText(R.string.mc_lib_cancel_follow);
      }
      Toast.makeText(this.action.listener.adapter.activity, messageId, Toast.LENGTH_SHORT).show();
    }
    else
    {
      Toast.makeText(this.action.listener.adapter.activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
    }
  }
}
