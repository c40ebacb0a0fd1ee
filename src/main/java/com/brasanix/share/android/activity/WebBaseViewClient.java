/*
 * Keeps every link inside the share screen's WebView and shows the loading box from the start of
 * each page until it finishes.
 */
package com.brasanix.share.android.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Keeps links in the page's WebView, with the loading box shown while a page loads.
 */
final class WebBaseViewClient extends WebViewClient {
	final MCShareWebBaseActivity activity;

	WebBaseViewClient(MCShareWebBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading(R.string.mc_share_pls_wait, true);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.loadingBox.setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
