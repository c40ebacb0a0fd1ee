/*
 * A list scroll listener tied to the user home activity; it adds nothing to ListScrollListener's
 * behaviour.
 */
package com.brasanix.lib.android.ui.activity;

final class UserHomeScrollListener extends ListScrollListener {
	UserHomeScrollListener(MCLibUserHomeActivity activity) {
		super(activity);
	}
}
