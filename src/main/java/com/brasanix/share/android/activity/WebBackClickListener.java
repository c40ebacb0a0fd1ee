package com.brasanix.share.android.activity;

import android.view.View;

/**
 * Back walks the page's history, then closes the screen.
 */
final class WebBackClickListener implements View.OnClickListener {
	final MCShareWebBaseActivity activity;

	WebBackClickListener(MCShareWebBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
