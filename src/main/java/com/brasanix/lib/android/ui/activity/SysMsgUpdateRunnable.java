/*
 * Fills the system message box with a message's title and content, a counter of index over list
 * size, and a button label chosen by preview id. It then removes the entry at the activity's
 * msgIndex from the service's shared sysMsgList.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;

final class SysMsgUpdateRunnable implements Runnable {

    SysMsgUpdateRunnable(MCLibSysBaseActivity activity, SysMsgModel message, int index) {
        this.activity = activity;
        this.message = message;
        this.index = index;
    }

    @Override
    public final void run() {
        //update title and content
        activity.msgTitleText.setText(message.getTitle());
        activity.msgContentText.setText(message.getContent());
        // Example: index 2 with five messages in msgList shows "2/5". The index is shown as given,
        // with no offset added.
        activity.msgCountText.setText(index + "/" + activity.msgList.size());

        //update button
        if (message.getPreviewId() > 0) {
            // A positive preview id labels the button for preview, which matches the preview
            // branch in FeedbackClickListener; otherwise the button is labelled for feedback.
            activity.msgFunctionButton.setText(R.string.mc_lib_sys_msg_preview);
        } else {
            activity.msgFunctionButton.setText(R.string.mc_lib_send_feedback);
        }
        MCLibHeartBeatOSService.sysMsgList.remove(activity.msgList.get(activity.msgIndex));
    }

    final MCLibSysBaseActivity activity;
    private final SysMsgModel message;
    private final int index;
}
