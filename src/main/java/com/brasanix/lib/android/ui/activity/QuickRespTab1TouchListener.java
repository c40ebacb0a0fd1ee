/*
 * Gives the first quick-response tab its highlighted background while it is touched. On a
 * cancelled touch it restores the background that matches whether the tab is current. Every path
 * returns false, so the view still handles the event itself.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class QuickRespTab1TouchListener
    implements android.view.View.OnTouchListener
{

    final MCLibChatRoomActivity activity;

    QuickRespTab1TouchListener(MCLibChatRoomActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        // Up keeps the highlight, the same as down. The tag is consulted only when the touch is
        // cancelled.
        if(event.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_UP == event.getAction())
        {
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
            return false;
        }
        if(MotionEvent.ACTION_CANCEL != event.getAction())
            return false;
        // On cancel the tag decides the image: null means the tab is not current, so the normal
        // image returns; otherwise the highlight stays.
        if(activity.quickRespTab1.getTag() == null)
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        else
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
        return false;
    }
}
