/*
 * Runs on the settings screen's main thread after a successful upload. It hides the progress bar
 * and hands the cache's image URL, the default face drawable and the screen's handler to
 * ImageLoader for the photo view.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;

import com.brasanix.lib.android.util.ImageLoader;
import com.creamsoft.yierwuyanyu5.R;

/**
 * Shows the uploaded photo.
 */
final class ImageUploadSuccessRunnable implements Runnable {
	final ImageUploadThread host;

	ImageUploadSuccessRunnable(ImageUploadThread host) {
		this.host = host;
	}

	@Override
	public final void run() {
		MCLibUserSettingActivity activity = host.activity;
		activity.progressBar.setVisibility(View.GONE);
		ImageLoader.loadImage(activity.photoImage, activity.cache.getImageUrl(), activity, R.drawable.mc_lib_face_u0,
				activity.handler);
	}
}
