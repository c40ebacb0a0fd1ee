/*
 * Returns an image at once when the memory cache holds it. Otherwise it downloads the image on a
 * small shared pool, caches it by URL and calls the callback on the main looper. The cache and
 * pool are static, so every instance, including the short-lived ones made by ImageLoader, shares
 * them.
 */
package com.brasanix.lib.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images off the main thread and keeps them in a shared memory cache.
 */
public class AsyncImageLoader {
	/**
	 * Soft references let the VM clear bitmaps under memory pressure; a cleared entry counts as a
	 * miss.
	 */
	private static final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * At most three downloads run at once across all instances; further ones queue.
	 */
	private static final ExecutorService loaders = Executors.newFixedThreadPool(3);
	private final Handler mainHandler;

	public AsyncImageLoader(Context context) {
		mainHandler = new Handler(context.getMainLooper());
	}

	/**
	 * The cached image; else null, and the callback gets the image once it is loaded.
	 */
	public Bitmap loadImage(final String url, final ImageCallback callback) {
		// Locked because pool threads write to the same map.
		synchronized (cache) {
			SoftReference<Bitmap> cached = cache.get(url);
			if (cached != null && cached.get() != null) {
				return cached.get();
			}
		}
		loaders.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				// A failed download is not cached, so a later call tries again, but the callback
				// still receives null.
				if (bitmap != null) {
					synchronized (cache) {
						cache.put(url, new SoftReference<Bitmap>(bitmap));
					}
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(bitmap, url);
					}
				});
			}
		});
		// null means the image is pending and will arrive through the callback.
		return null;
	}

	private static Bitmap download(String url) {
		// Any error, including a timeout or a bad URL, yields null. decodeStream also returns null
		// for data it cannot decode.
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
