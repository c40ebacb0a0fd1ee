/*
 * Shows a system message. It makes the mask layer visible, plays the show animation on the message
 * box and then passes the activity, the message and the value 1 to the static postSysMessage.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SysMsgModel;

final class SysMsgShowRunnable implements Runnable
{
	SysMsgShowRunnable(MCLibSysBaseActivity activity, SysMsgModel message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		activity.msgMaskLayer.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.mc_lib_sys_msg_box_show);
		activity.msgBox.startAnimation(anim);
		MCLibSysBaseActivity.postSysMessage(activity, message, 1);
	}

	final MCLibSysBaseActivity activity;
	private final SysMsgModel message;
}
