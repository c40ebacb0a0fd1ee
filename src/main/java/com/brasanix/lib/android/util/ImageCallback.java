package com.brasanix.lib.android.util;

import android.graphics.Bitmap;

/**
 * Gets a loaded image on the main thread; bitmap is null when it could not be loaded.
 */
public interface ImageCallback {

	void imageLoaded(Bitmap bitmap, String url);
}
