/*
 * Animation listener that acts only at the end of the animation; ReplyAnimationListener extends
 * it.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.animation.Animation;

/**
 * Hides the picture preview once it has shrunk.
 */
class PreviewCloseListener implements Animation.AnimationListener {
	final MCLibStatusRepliesActivity activity;

	PreviewCloseListener(MCLibStatusRepliesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The hide goes through the handler's queue and runs on a later turn, not inside this
		// callback.
		activity.handler.post(new RepliesHideRunnable(this));
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
