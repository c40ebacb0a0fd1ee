/*
 * Sets the more-menu box to GONE when the hide animation ends, reaching the activity through the
 * BottomBarHideRunnable that owns it; the start and repeat callbacks do nothing.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes the more menu away once it has shrunk.
 */
final class MoreMenuHideAnimationListener implements Animation.AnimationListener {
	final BottomBarHideRunnable host;

	MoreMenuHideAnimationListener(BottomBarHideRunnable host) {
		this.host = host;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		host.activity.moreMenuBox.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
