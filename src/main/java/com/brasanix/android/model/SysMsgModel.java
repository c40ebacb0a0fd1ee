package com.brasanix.android.model;

/**
 * A system message. Type 0 may carry an action, type 1 invites feedback, higher types only inform.
 */
public class SysMsgModel {
	private String title = "";
	private String content = "";
	private int type;
	private int actionId;
	private int previewId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getMsgType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	/**
	 * Above 0, the id of the page that the message's preview shows.
	 */
	public int getPreviewId() {
		return previewId;
	}

	public void setPreviewId(int previewId) {
		this.previewId = previewId;
	}
}
