/*
 * Hands a file that a page starts downloading to the system DownloadManager, so the download runs
 * in the system service rather than in this screen.
 */
package com.brasanix.share.android.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * Hands a page's download to the system's DownloadManager.
 */
final class WebDownloadListener implements DownloadListener {
	final MCShareWebBaseActivity activity;

	WebDownloadListener(MCShareWebBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// The file name is guessed from the URL, the Content-Disposition header and the MIME type.
		request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
		// The id that enqueue returns is not kept, so the download is not tracked here.
		request.setMimeType(mimetype);
		((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}
}
