package com.brasanix.android.model;

/**
 * One chat line between the signed-in user and a friend.
 */
public class ChatMessage {
	private final long messageId;
	private final int fromUserId;
	private final int friendId;
	private final String friendNickName;
	private final String content;
	private final long time;
	private final String imageUrl;
	private boolean sending;

	public ChatMessage(long messageId, int fromUserId, int friendId, String friendNickName, String content, long time,
			String imageUrl) {
		this.messageId = messageId;
		this.fromUserId = fromUserId;
		this.friendId = friendId;
		this.friendNickName = friendNickName;
		this.content = content;
		this.time = time;
		this.imageUrl = imageUrl;
	}

	public long getMessageId() {
		return messageId;
	}

	public int getFromUserId() {
		return fromUserId;
	}

	/**
	 * The other side of the conversation.
	 */
	public int getFriendId() {
		return friendId;
	}

	public String getFriendNickName() {
		return friendNickName;
	}

	public String getContent() {
		return content;
	}

	public long getTime() {
		return time;
	}

	/**
	 * The sender's photo.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public boolean isSending() {
		return sending;
	}

	public void setSending(boolean sending) {
		this.sending = sending;
	}
}
