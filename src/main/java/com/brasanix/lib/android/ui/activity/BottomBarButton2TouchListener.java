package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Swaps the community button image for press, release and cancel.
 */
final class BottomBarButton2TouchListener implements View.OnTouchListener
{
	BottomBarButton2TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Release and cancel both
		// restore the normal image.
		if (event.getAction() == 0) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_d);
		} else if (1 == event.getAction()) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_n);
		} else if (3 == event.getAction()) {
			activity.communityImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton2_n);
		}
		// Returning false lets click handling see the touch too.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
