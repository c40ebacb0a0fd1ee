/*
 * Holds the many views of one user row: profile labels, action buttons with their labels, and the
 * containers that group them. Each field is set only through its setter, with no checks, and reads
 * as null until then. The listeners in the adapter package work on these views; ItemClickListener,
 * for one, toggles the action box.
 */
package com.brasanix.lib.android.ui.activity.adapter.holder;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a user row.
 */
public final class UserViewHolder {
	/**
	 * This label and the ones after it up to sourceNameText are plain TextViews that the adapter
	 * fills.
	 */
	private TextView userNameText;
	private TextView genderText;
	private TextView ageText;
	private TextView cityText;
	private TextView fansNumText;
	private TextView onlineText;
	private TextView moodText;
	private TextView followedText;
	private TextView chatBtnText;
	private TextView followBtnText;
	private TextView visitUserHomeBtnText;
	private TextView blockUserBtnText;
	private TextView sourceNameText;
	/**
	 * The row's picture.
	 */
	private ImageView userImage;
	/**
	 * The action buttons are ImageViews, not Buttons, and each is paired with a TextView label
	 * declared above.
	 */
	private ImageView chatBtn;
	private ImageView followBtn;
	private ImageView visitUserHomeBtn;
	private ImageView blockUserBtn;
	/**
	 * ItemClickListener switches this box between VISIBLE and GONE and has the adapter fade it in
	 * whenever it opens.
	 */
	private RelativeLayout actionBtnBox;
	/**
	 * Each action has its own container around its button and label, separate from the buttons
	 * themselves.
	 */
	private RelativeLayout chatContainer;
	private RelativeLayout followContainer;
	private RelativeLayout visitUserHomeContainer;
	private RelativeLayout blockUserContainer;
	private RelativeLayout sourceNameContainer;

	public TextView getUserNameText() {
		return userNameText;
	}

	public void setUserNameText(TextView userNameText) {
		this.userNameText = userNameText;
	}

	public TextView getGenderText() {
		return genderText;
	}

	public void setGenderText(TextView genderText) {
		this.genderText = genderText;
	}

	public TextView getAgeText() {
		return ageText;
	}

	public void setAgeText(TextView ageText) {
		this.ageText = ageText;
	}

	public TextView getCityText() {
		return cityText;
	}

	public void setCityText(TextView cityText) {
		this.cityText = cityText;
	}

	public TextView getFansNumText() {
		return fansNumText;
	}

	public void setFansNumText(TextView fansNumText) {
		this.fansNumText = fansNumText;
	}

	public TextView getOnlineText() {
		return onlineText;
	}

	public void setOnlineText(TextView onlineText) {
		this.onlineText = onlineText;
	}

	public TextView getMoodText() {
		return moodText;
	}

	public void setMoodText(TextView moodText) {
		this.moodText = moodText;
	}

	public TextView getFollowedText() {
		return followedText;
	}

	public void setFollowedText(TextView followedText) {
		this.followedText = followedText;
	}

	public void setChatBtnText(TextView chatBtnText) {
		this.chatBtnText = chatBtnText;
	}

	public TextView getFollowBtnText() {
		return followBtnText;
	}

	public void setFollowBtnText(TextView followBtnText) {
		this.followBtnText = followBtnText;
	}

	public void setVisitUserHomeBtnText(TextView visitUserHomeBtnText) {
		this.visitUserHomeBtnText = visitUserHomeBtnText;
	}

	public TextView getBlockUserBtnText() {
		return blockUserBtnText;
	}

	public void setBlockUserBtnText(TextView blockUserBtnText) {
		this.blockUserBtnText = blockUserBtnText;
	}

	public TextView getSourceNameText() {
		return sourceNameText;
	}

	public void setSourceNameText(TextView sourceNameText) {
		this.sourceNameText = sourceNameText;
	}

	public ImageView getUserImage() {
		return userImage;
	}

	public void setUserImage(ImageView userImage) {
		this.userImage = userImage;
	}

	public void setChatBtn(ImageView chatBtn) {
		this.chatBtn = chatBtn;
	}

	public ImageView getFollowBtn() {
		return followBtn;
	}

	public void setFollowBtn(ImageView followBtn) {
		this.followBtn = followBtn;
	}

	public void setVisitUserHomeBtn(ImageView visitUserHomeBtn) {
		this.visitUserHomeBtn = visitUserHomeBtn;
	}

	public ImageView getBlockUserBtn() {
		return blockUserBtn;
	}

	public void setBlockUserBtn(ImageView blockUserBtn) {
		this.blockUserBtn = blockUserBtn;
	}

	public RelativeLayout getActionBtnBox() {
		return actionBtnBox;
	}

	public void setActionBtnBox(RelativeLayout actionBtnBox) {
		this.actionBtnBox = actionBtnBox;
	}

	public RelativeLayout getChatContainer() {
		return chatContainer;
	}

	public void setChatContainer(RelativeLayout chatContainer) {
		this.chatContainer = chatContainer;
	}

	public RelativeLayout getFollowContainer() {
		return followContainer;
	}

	public void setFollowContainer(RelativeLayout followContainer) {
		this.followContainer = followContainer;
	}

	public RelativeLayout getVisitUserHomeContainer() {
		return visitUserHomeContainer;
	}

	public void setVisitUserHomeContainer(RelativeLayout visitUserHomeContainer) {
		this.visitUserHomeContainer = visitUserHomeContainer;
	}

	public RelativeLayout getBlockUserContainer() {
		return blockUserContainer;
	}

	public void setBlockUserContainer(RelativeLayout blockUserContainer) {
		this.blockUserContainer = blockUserContainer;
	}

	public void setSourceNameContainer(RelativeLayout sourceNameContainer) {
		this.sourceNameContainer = sourceNameContainer;
	}
}
