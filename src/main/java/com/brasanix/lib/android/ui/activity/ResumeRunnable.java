package com.brasanix.lib.android.ui.activity;

import android.content.Intent;

import com.brasanix.android.os.service.MCLibHeartBeatOSService;

/**
 * On resume: listens for the message counts, starts the heartbeat, sends the current counts and
 * shows the waiting system messages.
 */
final class ResumeRunnable implements Runnable {
	final MCLibUIBaseActivity activity;

	ResumeRunnable(MCLibUIBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.registerMsgReceiver();
		activity.startService(new Intent(activity, MCLibHeartBeatOSService.class));
		MCLibUIBaseActivity.broadcastMsgNotification(activity);
		activity.showFirstMessage();
	}
}
