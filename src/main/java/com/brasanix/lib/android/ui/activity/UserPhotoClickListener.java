/*
 * A tab click listener whose target screen is the user home activity.
 */
package com.brasanix.lib.android.ui.activity;

final class UserPhotoClickListener extends TabClickListener {
	UserPhotoClickListener(MCLibUIBaseActivity activity) {
		super(activity, MCLibUserHomeActivity.class);
	}
}
