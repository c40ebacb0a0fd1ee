/*
 * Dispatches messages sent to the chat room activity's handler by their what code. Codes 1 and 2
 * pass a List in obj to show or append. Codes 3 and 4 refresh the list or the view. Code 500
 * builds a block notice as a system message, and other codes are ignored.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;
import com.brasanix.lib.android.util.text.StringFormatter;

import java.util.List;

final class ChatRoomHandler extends Handler
{
	ChatRoomHandler(MCLibChatRoomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			activity.showMessages((List) message.obj);
		} else if (message.what == 2) {
			activity.appendMessages((List) message.obj);
		} else if (message.what == 3) {
			activity.refreshChatList();
		} else if (message.what == 4) {
			activity.refreshChatView();
		} else if (message.what == 500) {
			// The user name fills both placeholders of the block string. The resulting
			// SysMsgModel, with type 2 and an empty title, is added to the service's static
			// sysMsgList before showSysMessages is called.
			String alertText = StringFormatter.format(R.string.mc_lib_msg_block, new String[] {
				activity.userName,
				activity.userName
			}, activity);
			SysMsgModel blockMessage = new SysMsgModel();
			blockMessage.setContent(alertText);
			blockMessage.setTitle("");
			blockMessage.setType(2);
			MCLibHeartBeatOSService.sysMsgList.add(blockMessage);
			activity.showSysMessages();
		} else if (message.what == 501) {
			// Code 501 shows the publish-failed toast.
			Toast.makeText(activity, R.string.mc_lib_pub_failed, Toast.LENGTH_SHORT).show();
		}
	}

	final MCLibChatRoomActivity activity;
}
