/*
 * Click listener that starts the screen class it was given with an explicit Intent; onClick is not
 * final, so subclasses may replace it.
 */
package com.brasanix.lib.android.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * A bottom-bar tab: opens its screen.
 */
class TabClickListener implements View.OnClickListener {
	final MCLibUIBaseActivity activity;
	private final Class screen;

	TabClickListener(MCLibUIBaseActivity activity, Class screen) {
		this.activity = activity;
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, screen));
	}
}
