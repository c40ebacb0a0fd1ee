/*
 * Shows a system message's preview page, whose address is built from the share domain string and
 * the message id, in a WebView that fills the dialog.
 */
package com.brasanix.lib.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Shows a system message's preview page.
 */
public final class SysMsgPreviewDialog extends Dialog {
	private final int previewId;
	WebView webView;

	public SysMsgPreviewDialog(Context context, int previewId, Handler handler) {
		super(context);
		this.previewId = previewId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.mc_lib_sys_msg_preview);
		webView = new WebView(getContext());
		setContentView(webView);
		// The id is appended as a query value. For example, id 7 loads the domain followed by
		// "sys/preview.do?id=7".
		webView.loadUrl(getContext().getString(R.string.mc_share_domain_url) + "sys/preview.do?id=" + previewId);
	}
}
