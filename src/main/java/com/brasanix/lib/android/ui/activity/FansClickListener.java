/*
 * Profile-count listener that gives ListTypeClickListener list type 3.
 */
package com.brasanix.lib.android.ui.activity;

final class FansClickListener extends ListTypeClickListener {
	FansClickListener(MCLibUserHomeActivity activity) {
		super(activity, 3);
	}
}
