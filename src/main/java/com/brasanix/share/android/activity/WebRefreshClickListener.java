/*
 * Reloads the URL given at construction, not the page now shown, into the screen's WebView on tap.
 */
package com.brasanix.share.android.activity;

import android.view.View;

final class WebRefreshClickListener implements View.OnClickListener {
	final MCShareWebBaseActivity activity;
	private final String url;

	WebRefreshClickListener(MCShareWebBaseActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View view) {
		activity.webView.loadUrl(url);
	}
}
