/*
 * Delivers an asynchronously loaded avatar to a user list row. It finds the ImageView tagged with
 * the url and draws the bitmap, or the default face when it is null or recycled. Nothing happens
 * if no view carries the tag anymore.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.lib.android.util.ImageCallback;

final class UserImageCallback implements ImageCallback {
	final UserListAdapter adapter;

	UserImageCallback(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// The key is the plain url string that getView sets as the avatar tag.
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url);
		if (imageView != null) {
			if (bitmap == null) {
				imageView.setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else if (bitmap.isRecycled()) {
				imageView.setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else {
				imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
}
