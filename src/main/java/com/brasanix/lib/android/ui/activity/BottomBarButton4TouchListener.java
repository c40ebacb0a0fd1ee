/*
 * Changes the more-menu image on touch. Down shows the pressed image, release leaves the _h image
 * and cancel restores the normal one.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarButton4TouchListener implements View.OnTouchListener
{
	BottomBarButton4TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Moves are ignored.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.moreMenuImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton4_d);
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			// Release sets the same _h image that BottomBarShowRunnable sets, while
			// BottomBarHideRunnable puts back the normal one.
			activity.moreMenuImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton4_h);
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			activity.moreMenuImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton4_n);
		}
		// Not consuming the event lets the view's own click handling run after the image change.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
