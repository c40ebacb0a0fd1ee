package com.brasanix.android.model;

/**
 * A user's profile; the same record as {@link User}.
 */
public class UserInfo extends User {
}
