/*
 * Handles the function button of the system message box for the message at the activity's
 * msgIndex. A positive preview id opens a preview dialog that uses the activity's handler.
 * Otherwise a publish dialog is shown for sending feedback.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.lib.android.ui.delegate.impl.TopicPublisher;
import com.brasanix.lib.android.ui.dialog.PublishDialog;
import com.brasanix.lib.android.ui.dialog.SysMsgPreviewDialog;

final class FeedbackClickListener implements View.OnClickListener
{
	FeedbackClickListener(MCLibSysBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SysMsgModel sysMsg = (SysMsgModel) activity.msgList.get(activity.msgIndex);
    		if (sysMsg.getPreviewId() > 0) {
    			//show the message preview
    			final SysMsgPreviewDialog previewDialog = new SysMsgPreviewDialog(activity, sysMsg.getPreviewId(), activity.getHandler());
    			previewDialog.show();
    		}
    		else {
    			//send feedback
    			TopicPublisher publisher = new TopicPublisher(activity);
    			// The publisher and the dialog refer to each other. The dialog is built with the
    			// publisher, then setDialog links it back before show. The 500 is passed to
    			// PublishDialog unchanged.
    			final PublishDialog dialog = new PublishDialog(activity, R.string.mc_lib_send_feedback, publisher, 500);
    			publisher.setDialog(dialog);
    			dialog.show();
    		}
	}

	final MCLibSysBaseActivity activity;
}
