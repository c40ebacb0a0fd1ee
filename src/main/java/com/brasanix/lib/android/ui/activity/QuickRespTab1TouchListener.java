package com.brasanix.lib.android.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

// Referenced classes of package com.brasanix.lib.android.ui.activity:
//            MCLibChatRoomActivity

final class QuickRespTab1TouchListener
    implements android.view.View.OnTouchListener
{

    final MCLibChatRoomActivity activity;

    QuickRespTab1TouchListener(MCLibChatRoomActivity mclibchatroomactivity)
    {
        super();
        activity = mclibchatroomactivity;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN || MotionEvent.ACTION_UP == motionevent.getAction())
        {
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
            return false;
        }
        if(MotionEvent.ACTION_CANCEL != motionevent.getAction())
            return false;
        if(activity.quickRespTab1.getTag() == null)
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        else
            activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_h);
        return false;
    }
}
