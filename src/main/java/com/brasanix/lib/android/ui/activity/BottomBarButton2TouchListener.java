/*
 * Swaps the community image between its pressed and normal backgrounds as the second bottom bar
 * button is touched.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarButton2TouchListener implements View.OnTouchListener
{
	BottomBarButton2TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Release and cancel both restore the normal image.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_d);
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_n);
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_n);
		}
		// False keeps the event unconsumed, so the view's own touch and click handling still
		// receives it after the image swap.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
