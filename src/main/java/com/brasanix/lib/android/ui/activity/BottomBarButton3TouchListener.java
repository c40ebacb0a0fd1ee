package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Swaps the friends button image for press, release and cancel.
 */
final class BottomBarButton3TouchListener implements View.OnTouchListener
{
	BottomBarButton3TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Release and cancel
		// share the normal image.
		if (event.getAction() == 0) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_d);
		} else if (1 == event.getAction()) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_n);
		} else if (3 == event.getAction()) {
			activity.friendsImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton3_n);
		}
		// Returning false keeps the click listener working.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
