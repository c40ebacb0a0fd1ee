/*
 * Runs on the settings screen's main thread after an upload fails: it hides the progress bar and
 * shows a short toast whose text embeds the returned error code.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brasanix.android.model.UserInfoModel;
import com.creamsoft.yierwuyanyu5.R;

final class ImageUploadFailRunnable implements Runnable {
	final ImageUploadThread host;
	/**
	 * The upload's response; it must not be null, since run reads its error code.
	 */
	private final UserInfoModel result;

	ImageUploadFailRunnable(ImageUploadThread host, UserInfoModel result) {
		this.host = host;
		this.result = result;
	}

	@Override
	public final void run() {
		host.activity.progressBar.setVisibility(View.GONE);
		Toast.makeText(host.activity, host.activity.getString(R.string.mc_lib_upload_fail, result.getErrorCode()),
				Toast.LENGTH_SHORT).show();
	}
}
