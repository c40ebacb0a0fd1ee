package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.android.model.ChatMessage;
import com.brasanix.android.model.MagicItem;
import com.brasanix.android.model.SysMsgModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat messages, unread counts, system messages and magic items. Lists are null when the
 * connection fails.
 */
public class MsgServiceImpl extends CommunityClient {

	public MsgServiceImpl(Context context) {
		super(context);
	}

	/**
	 * 0 when the connection fails.
	 */
	public int getUnreadMsgCount(Context context, int userId) {
		JSONObject answer = post("msg/unread", "userId", userId);
		return answer == null ? 0 : answer.optInt("count");
	}

	private List messages(String path, Object... fields) {
		JSONArray array = list(path, fields);
		if (array == null) {
			return null;
		}
		List<ChatMessage> messages = new ArrayList<ChatMessage>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			messages.add(new ChatMessage(json.optLong("messageId"), json.optInt("fromUserId"), json.optInt("friendId"),
					json.optString("friendNickName"), json.optString("content"), json.optLong("time"),
					json.optString("imageUrl")));
		}
		return messages;
	}

	/**
	 * The conversation with a friend, oldest first; reading it marks it read.
	 */
	public List getMessages(int userId, int friendId) {
		return messages("msg/list", "userId", userId, "friendId", friendId);
	}

	/**
	 * The latest message of each of the user's conversations, newest first.
	 */
	public List getSessions(int userId) {
		return messages("msg/sessions", "userId", userId);
	}

	/**
	 * "rs_succ", "blocked" when the friend has blocked the user, or null when the connection fails.
	 */
	public String sendMessage(int userId, int friendId, String content) {
		return result("msg/send", "userId", userId, "friendId", friendId, "content", content);
	}

	/**
	 * The system messages waiting for the user; the server hands each out once.
	 */
	public List getSysMessages(int userId) {
		JSONArray array = list("msg/sys", "userId", userId);
		List<SysMsgModel> messages = new ArrayList<SysMsgModel>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			SysMsgModel message = new SysMsgModel();
			message.setTitle(json.optString("title"));
			message.setContent(json.optString("content"));
			message.setType(json.optInt("type"));
			message.setActionId(json.optInt("actionId"));
			message.setPreviewId(json.optInt("previewId"));
			messages.add(message);
		}
		return messages;
	}

	public List getMagicItems() {
		JSONArray array = list("magic/list");
		List<MagicItem> items = new ArrayList<MagicItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			items.add(new MagicItem(json.optString("shortName"), json.optString("baseUrl"), json.optString("imagePath")));
		}
		return items;
	}
}
