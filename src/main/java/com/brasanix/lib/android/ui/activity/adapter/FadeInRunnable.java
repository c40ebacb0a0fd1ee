/*
 * A runnable that plays UserListAdapter's fade-in animation on the given layout when it runs, on
 * whatever thread it is posted to.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.widget.RelativeLayout;

final class FadeInRunnable implements Runnable {
	final UserListAdapter adapter;
	private final RelativeLayout layout;

	FadeInRunnable(UserListAdapter adapter, RelativeLayout layout) {
		this.adapter = adapter;
		this.layout = layout;
	}

	@Override
	public final void run() {
		UserListAdapter.playFadeInAnimation(layout);
	}
}
