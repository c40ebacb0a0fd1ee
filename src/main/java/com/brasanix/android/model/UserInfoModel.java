package com.brasanix.android.model;

/**
 * The signed-in user's record, also the answer to an image upload (its error code, empty on
 * success).
 */
public class UserInfoModel extends User {
	private String errorCode = "";

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
