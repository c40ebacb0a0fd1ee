package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes the mask, and the message box in it, away once the box has shrunk.
 */
final class SysMsgHideAnimationListener implements Animation.AnimationListener {
	final SysMsgHideRunnable host;

	SysMsgHideAnimationListener(SysMsgHideRunnable host) {
		this.host = host;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		host.activity.msgMaskLayer.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
