/*
 * Menu listener for action code 2, shared with DownloadManagerClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class DownloadContainerClickListener extends MenuActionClickListener {
	DownloadContainerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 2);
	}
}
