/*
 * Swaps the event image between its pressed and normal backgrounds as touch events arrive on the
 * first bottom bar button.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class BottomBarButton1TouchListener implements View.OnTouchListener
{
    BottomBarButton1TouchListener(MCLibUIBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both release and cancel go back to the normal image.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_d);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_n);
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_n);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs; this listener only changes the image.
        return false;
    }

    final MCLibUIBaseActivity activity;
}
