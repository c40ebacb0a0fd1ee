/*
 * Switches the chat room's quick-response panel to the second of three tabs. The view tag marks
 * the current tab: this tab gets the marker string, and tabs 1 and 3 are cleared and given the
 * normal background.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class QuickRespTab2ClickListener
    implements android.view.View.OnClickListener
{

    final MCLibChatRoomActivity activity;

    QuickRespTab2ClickListener(MCLibChatRoomActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // A non-null tag means tab 2 is already current, so a repeated click changes nothing.
        if(activity.quickRespTab2.getTag() != null)
            return;
        activity.quickRespTab1.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        activity.quickRespTab3.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        activity.quickRespTab2.setTag("quickRespCurrentTab");
        activity.quickRespTab1.setTag(null);
        activity.quickRespTab3.setTag(null);
        MCLibChatRoomActivity.showQuickRespTab2(activity);
    }
}
