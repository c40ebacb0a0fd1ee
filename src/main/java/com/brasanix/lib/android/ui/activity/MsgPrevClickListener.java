/*
 * Click listener that moves the activity's msgIndex back and posts that message.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.brasanix.android.model.SysMsgModel;

/**
 * Shows the message before the current one, if any.
 */
final class MsgPrevClickListener implements View.OnClickListener {
	final MCLibSysBaseActivity activity;

	MsgPrevClickListener(MCLibSysBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// At index 0 nothing happens; otherwise the message is posted with its 1-based position,
		// e.g. index 1 shows as 2.
		if (activity.msgIndex > 0) {
			activity.msgIndex--;
			MCLibSysBaseActivity.postSysMessage(activity, (SysMsgModel) activity.msgList.get(activity.msgIndex),
					activity.msgIndex + 1);
		}
	}
}
