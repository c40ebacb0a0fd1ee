/*
 * Click listener that moves the activity's msgIndex forward and posts that message.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.brasanix.android.model.SysMsgModel;

/**
 * Shows the message after the current one, if any.
 */
final class MsgNextClickListener implements View.OnClickListener {
	final MCLibSysBaseActivity activity;

	MsgNextClickListener(MCLibSysBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// On the last index nothing happens; otherwise the message is posted with its 1-based
		// position, e.g. index 2 shows as 3.
		if (activity.msgIndex < activity.msgList.size() - 1) {
			activity.msgIndex++;
			MCLibSysBaseActivity.postSysMessage(activity, (SysMsgModel) activity.msgList.get(activity.msgIndex),
					activity.msgIndex + 1);
		}
	}
}
