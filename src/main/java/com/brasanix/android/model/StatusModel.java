package com.brasanix.android.model;

/**
 * A status, a reply in a thread, a comment or an event; or a list's "fetch more" marker.
 */
public class StatusModel {
	private long statusId;
	private long rootId;
	private int userId;
	private String nickName = "";
	private String content = "";
	private String imageUrl = "";
	private long time;
	private int replyNum;
	private boolean fetchMore;
	private int page;

	public StatusModel(long statusId, long rootId, int userId, String nickName, String content, String imageUrl,
			long time, int replyNum) {
		this.statusId = statusId;
		this.rootId = rootId;
		this.userId = userId;
		this.nickName = nickName;
		this.content = content;
		this.imageUrl = imageUrl;
		this.time = time;
		this.replyNum = replyNum;
	}

	/**
	 * A "fetch more" marker that follows the given page.
	 */
	public StatusModel(int page) {
		this.fetchMore = true;
		this.page = page;
	}

	public long getStatusId() {
		return statusId;
	}

	/**
	 * The thread's first status, 0 for a thread's own first status.
	 */
	public long getRootId() {
		return rootId;
	}

	public int getUserId() {
		return userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public long getTime() {
		return time;
	}

	public int getReplyNum() {
		return replyNum;
	}

	public boolean isFetchMore() {
		return fetchMore;
	}

	public int getCurrentPage() {
		return page;
	}
}
