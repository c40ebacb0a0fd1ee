/*
 * Closes the more menu. It restores the normal more-menu image, sets its tag to 0 and plays the
 * shrink animation on the action menu box.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarHideRunnable implements Runnable
{
	BottomBarHideRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.moreMenuImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton4_n);
		// Tag 0 is the counterpart of the 1 written by BottomBarShowRunnable.
		activity.moreMenuImage.setTag(0);
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.mc_lib_shrink_to_right_bottom);
		activity.actionMenuBox.startAnimation(anim);
		// Work that must follow the animation is left to MoreMenuHideAnimationListener, which gets
		// a reference back to this runnable.
		anim.setAnimationListener(new MoreMenuHideAnimationListener(this));
	}

	final MCLibUIBaseActivity activity;
}
