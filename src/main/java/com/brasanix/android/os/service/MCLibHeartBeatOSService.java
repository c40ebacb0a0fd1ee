package com.brasanix.android.os.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brasanix.android.service.impl.MsgServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Polls the community server for the user's unread count and system messages, queues the system
 * messages in sysMsgList and broadcasts the counts as "<package>.lib.service.msg.notify".
 */
public class MCLibHeartBeatOSService extends Service {
	public static final String msgCountKey = "msgCount";
	public static final String notifyFlagKey = "notifyFlag";
	public static final String sysMsgCountKey = "sysMsgCount";
	/**
	 * True when the last poll found more unread messages than the one before it.
	 */
	public static boolean notifyFlag = false;
	/**
	 * The system messages not yet shown.
	 */
	public static List sysMsgList = Collections.synchronizedList(new ArrayList());
	private static final long POLL_INTERVAL = 60000L;
	private Thread poller;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (poller == null) {
			poller = new Thread("MCLibHeartBeat") {
				@Override
				public void run() {
					int lastCount = 0;
					while (!isInterrupted()) {
						lastCount = poll(lastCount);
						try {
							sleep(POLL_INTERVAL);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			};
			poller.start();
		}
		return START_STICKY;
	}

	private int poll(int lastCount) {
		int userId = new UserApiClient(this).getCurrentUserId();
		MsgServiceImpl msgService = new MsgServiceImpl(this);
		int count = msgService.getUnreadMsgCount(this, userId);
		sysMsgList.addAll(msgService.getSysMessages(userId));
		notifyFlag = count > lastCount;
		Intent intent = new Intent(getPackageName() + ".lib.service.msg.notify");
		intent.putExtra(msgCountKey, count);
		intent.putExtra(notifyFlagKey, notifyFlag);
		intent.putExtra(sysMsgCountKey, sysMsgList.size());
		sendBroadcast(intent);
		return count;
	}

	@Override
	public void onDestroy() {
		if (poller != null) {
			poller.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
