/*
 * Opens the more menu. It highlights the more-menu image, sets its tag to 1, shows the more menu
 * box and plays the grow animation on the action menu box.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarShowRunnable implements Runnable
{
	BottomBarShowRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.moreMenuImage.setBackgroundResource( R.drawable.mc_lib_bottom_bar_buntton4_h);
		activity.moreMenuImage.setTag(1);
		// The box becomes visible before the animation starts, so the growth can be seen.
		activity.moreMenuBox.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(activity, R.anim.mc_lib_grow_from_right_bottom);
		activity.actionMenuBox.startAnimation(anim);
	}

	final MCLibUIBaseActivity activity;
}
