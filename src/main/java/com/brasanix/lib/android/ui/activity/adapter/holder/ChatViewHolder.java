/*
 * Holds the views of one chat row, so an adapter looks them up once and reuses them. There is a
 * matching set for each side, friend and user: message text, time, image and box, plus one sending
 * progress bar. Each field is set only by its setter and reads as null until then; nothing is
 * checked or copied.
 */
package com.brasanix.lib.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a chat row: the friend's side and the user's.
 */
public final class ChatViewHolder {
	private TextView friendMsgText;
	private TextView friendMsgTimeText;
	private TextView userMsgText;
	private TextView userMsgTimeText;
	/**
	 * FriendBitmapRunnable sets the friend's bitmap on this view as its background.
	 */
	private ImageView friendImage;
	/**
	 * UserBitmapRunnable sets the user's bitmap on this view as its background.
	 */
	private ImageView userImage;
	/**
	 * The friend's box is a LinearLayout, while the user's box is a RelativeLayout, so the views
	 * passed to the two setters differ in type.
	 */
	private LinearLayout friendBox;
	private RelativeLayout userBox;
	private ProgressBar sendingProgressBar;

	public TextView getFriendMsgText() {
		return friendMsgText;
	}

	public void setFriendMsgText(TextView friendMsgText) {
		this.friendMsgText = friendMsgText;
	}

	public TextView getFriendMsgTimeText() {
		return friendMsgTimeText;
	}

	public void setFriendMsgTimeText(TextView friendMsgTimeText) {
		this.friendMsgTimeText = friendMsgTimeText;
	}

	public TextView getUserMsgText() {
		return userMsgText;
	}

	public void setUserMsgText(TextView userMsgText) {
		this.userMsgText = userMsgText;
	}

	public TextView getUserMsgTimeText() {
		return userMsgTimeText;
	}

	public void setUserMsgTimeText(TextView userMsgTimeText) {
		this.userMsgTimeText = userMsgTimeText;
	}

	public ImageView getFriendImage() {
		return friendImage;
	}

	public void setFriendImage(ImageView friendImage) {
		this.friendImage = friendImage;
	}

	public ImageView getUserImage() {
		return userImage;
	}

	public void setUserImage(ImageView userImage) {
		this.userImage = userImage;
	}

	public LinearLayout getFriendBox() {
		return friendBox;
	}

	public void setFriendBox(LinearLayout friendBox) {
		this.friendBox = friendBox;
	}

	public RelativeLayout getUserBox() {
		return userBox;
	}

	public void setUserBox(RelativeLayout userBox) {
		this.userBox = userBox;
	}

	public ProgressBar getSendingProgressBar() {
		return sendingProgressBar;
	}

	public void setSendingProgressBar(ProgressBar sendingProgressBar) {
		this.sendingProgressBar = sendingProgressBar;
	}
}
