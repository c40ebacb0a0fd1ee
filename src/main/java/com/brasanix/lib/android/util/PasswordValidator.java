package com.brasanix.lib.android.util;

public final class PasswordValidator {

	/**
	 * Letters, digits and underscores only.
	 */
	public static boolean isValid(String password) {
		return password.matches("\\w+");
	}
}
