/*
 * Plays the shrink-to-middle animation on the system message box and registers
 * SysMsgHideAnimationListener with a reference back here, so the work after the animation is left
 * to that listener.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;

final class SysMsgHideRunnable implements Runnable
{
	SysMsgHideRunnable(MCLibSysBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.mc_lib_shrink_to_middle);
    		activity.msgBox.startAnimation(anim);
    		anim.setAnimationListener(new SysMsgHideAnimationListener(this));
	}

	final MCLibSysBaseActivity activity;
}
