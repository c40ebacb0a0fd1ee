package com.brasanix.lib.android.ui.callback;

/**
 * Gets the quick reply that the user picked.
 */
public interface QuickMsgCallback {

	void onQuickMsgPicked(String message);
}
