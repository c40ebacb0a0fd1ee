/*
 * A tap posts a GrowAnimationRunnable for the tapped view and item to the adapter's handler,
 * instead of animating inside onClick; the item is sent later, when the animation ends.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

import com.brasanix.android.model.MagicItem;

/**
 * A magic item grows, then is sent.
 */
final class MagicItemClickListener implements View.OnClickListener {
	final MagicGridAdapter adapter;
	private final MagicItem item;

	MagicItemClickListener(MagicGridAdapter adapter, MagicItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		adapter.handler.post(new GrowAnimationRunnable(this, view, item));
	}
}
