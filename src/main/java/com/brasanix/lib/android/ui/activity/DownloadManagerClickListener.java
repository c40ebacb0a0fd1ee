/*
 * Menu listener for action code 2, shared with DownloadContainerClickListener.
 */
package com.brasanix.lib.android.ui.activity;

final class DownloadManagerClickListener extends MenuActionClickListener {
	DownloadManagerClickListener(MCLibUIBaseActivity activity) {
		super(activity, 2);
	}
}
