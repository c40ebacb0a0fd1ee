/*
 * Shows a remote image as an ImageView's background. A cache hit is set at once; otherwise the
 * downloaded bitmap is posted through the given handler.
 */
package com.brasanix.lib.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

/**
 * Shows a remote image as an ImageView's background, set through the given handler.
 */
public final class ImageLoader {

	public static void loadImage(final ImageView view, String url, Context context, final Handler handler) {
		// A new AsyncImageLoader each time still uses its shared static cache and thread pool.
		Bitmap cached = new AsyncImageLoader(context).loadImage(url, new ImageCallback() {
			@Override
			public void imageLoaded(final Bitmap bitmap, String url) {
				// A failed load leaves whatever background the view already had.
				if (bitmap != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							view.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					});
				}
			}
		});
		if (cached != null) {
			view.setBackgroundDrawable(new BitmapDrawable(cached));
		}
	}

	/**
	 * Shows defaultResId until the image is loaded.
	 */
	public static void loadImage(ImageView view, String url, Context context, int defaultResId, Handler handler) {
		// The default is set first, so a cache hit or a later download replaces it.
		view.setBackgroundResource(defaultResId);
		loadImage(view, url, context, handler);
	}
}
