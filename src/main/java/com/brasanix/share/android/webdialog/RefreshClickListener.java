/*
 * Reloads a fixed URL in the dialog's WebView on click. The URL is the one built in
 * ShareWebDialog.onCreate, so refresh returns to the start page rather than reloading the current
 * one.
 */
package com.brasanix.share.android.webdialog;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    private final String url;
    final ShareWebDialog dialog;

    RefreshClickListener(ShareWebDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        dialog.webView.loadUrl(url);
    }
};
