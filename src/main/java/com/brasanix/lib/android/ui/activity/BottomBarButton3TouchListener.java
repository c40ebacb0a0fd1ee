/*
 * Swaps the friends image between its pressed and normal backgrounds as the third bottom bar
 * button is touched.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarButton3TouchListener implements View.OnTouchListener
{
	BottomBarButton3TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Release and cancel share the normal image.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_d);
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_n);
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_n);
		}
		// The event is not consumed, so the view's own click handling still fires; only the
		// background changes here.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
