/*
 * Swaps the chat session image between its pressed and normal backgrounds as the fifth bottom bar
 * button is touched.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarButton5TouchListener implements View.OnTouchListener
{
	BottomBarButton5TouchListener(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Release and cancel both restore the normal image.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.chatSessionImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton5_d);
		} else if (MotionEvent.ACTION_UP == event.getAction()) {
			activity.chatSessionImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton5_n);
		} else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
			activity.chatSessionImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton5_n);
		}
		// False leaves the event unconsumed, so the view's own touch and click handling still see
		// it once the image has changed.
		return false;
	}

	final MCLibUIBaseActivity activity;
}
