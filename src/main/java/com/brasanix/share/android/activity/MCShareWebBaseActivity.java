/*
 * Base for activities that show one web page in a WebView with back and refresh buttons. A
 * subclass sets its content view and then calls loadPage. loadPage finds the views, enables
 * JavaScript, attaches the download and page clients, loads the URL and binds refresh to that same
 * URL. onKeyDown then uses the stored WebView for back navigation.
 */
package com.brasanix.share.android.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.creamsoft.yierwuyanyu5.R;

public abstract class MCShareWebBaseActivity extends MCShareBaseActivity {

	protected WebView webView;

	protected final void loadPage(String url) {
		webView = (WebView) findViewById(R.id.mcShareWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebViewClient(new WebBaseViewClient(this));
		webView.loadUrl(url);

		Button backButton = (Button) findViewById(R.id.mcShareBackBtn);
		Button refreshButton = (Button) findViewById(R.id.mcShareRefreshBtn);
		backButton.setOnClickListener(new WebBackClickListener(this));
		refreshButton.setOnClickListener(new WebRefreshClickListener(this, url));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key steps through page history while there is any; otherwise the default
		// activity handling applies.
		if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
			// Back key pressed
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
