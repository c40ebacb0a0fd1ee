/*
 * A ListTypeClickListener for the user home screen, built with 4.
 */
package com.brasanix.lib.android.ui.activity;

final class StatusClickListener extends ListTypeClickListener {
	StatusClickListener(MCLibUserHomeActivity activity) {
		super(activity, 4);
	}
}
