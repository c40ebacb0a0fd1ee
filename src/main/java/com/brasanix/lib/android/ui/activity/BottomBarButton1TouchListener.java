package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Swaps the event button image for press, release and cancel.
 */
final class BottomBarButton1TouchListener implements View.OnTouchListener
{
    BottomBarButton1TouchListener(MCLibUIBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Actions 0, 1 and 3 are ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Both release and cancel
        // go back to the normal image.
        if (event.getAction() == 0) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_d);
        } else if (1 == event.getAction()) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_n);
        } else if (3 == event.getAction()) {
            activity.eventImage.setBackgroundResource(R.drawable.mc_lib_bottom_bar_buntton1_n);
        }
        // The touch is not consumed, so the view's own click handling still runs.
        return false;
    }

    final MCLibUIBaseActivity activity;
}
