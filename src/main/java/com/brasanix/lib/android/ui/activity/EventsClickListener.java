/*
 * Profile-count listener that gives ListTypeClickListener list type 5.
 */
package com.brasanix.lib.android.ui.activity;

final class EventsClickListener extends ListTypeClickListener {
	EventsClickListener(MCLibUserHomeActivity activity) {
		super(activity, 5);
	}
}
