/*
 * Waits for the grow animation of a magic item to end, then has the adapter's activity send the
 * item as a chat message. Start and repeat events are ignored.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.animation.Animation;

import com.brasanix.android.model.MagicItem;

/**
 * Sends the magic item once it has grown.
 */
final class GrowAnimationListener implements Animation.AnimationListener {
	final GrowAnimationRunnable runnable;
	private final MagicItem item;

	GrowAnimationListener(GrowAnimationRunnable runnable, MagicItem item) {
		this.runnable = runnable;
		this.item = item;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The short name is wrapped in square brackets: "rose" is sent as "[rose]". The activity
		// is reached through the runnable, its listener and the adapter.
		runnable.listener.adapter.activity.sendMessage("[" + item.getShortName() + "]");
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
