/*
 * Switches the chat room's quick-response panel to the first of three tabs. The view tag marks the
 * current tab: this tab gets the marker string, and the other two are cleared and given the normal
 * background.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class QuickRespTab1ClickListener
    implements android.view.View.OnClickListener
{

    final MCLibChatRoomActivity activity;

    QuickRespTab1ClickListener(MCLibChatRoomActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // A non-null tag means this tab is already current, so a repeated click does nothing.
        if(activity.quickRespTab1.getTag() != null)
            return;
        activity.quickRespTab2.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        activity.quickRespTab3.setBackgroundResource(R.drawable.mc_lib_popup_box_botton1_n);
        activity.quickRespTab1.setTag("quickRespCurrentTab");
        activity.quickRespTab2.setTag(null);
        activity.quickRespTab3.setTag(null);
        MCLibChatRoomActivity.showQuickRespTab1(activity);
    }
}
