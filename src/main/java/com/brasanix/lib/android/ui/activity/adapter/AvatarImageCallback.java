/*
 * Handles a finished avatar download for one chat row. It finds the row's ImageView by the tag
 * made of url plus message id, and shows the default face when the bitmap is null or recycled.
 * Otherwise it stores the bitmap as the adapter's cached avatar for that side and draws it.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.ChatMessage;
import com.brasanix.lib.android.util.ImageCallback;

final class AvatarImageCallback implements ImageCallback {
	private final ChatMessage message;
	private final boolean friendSide;
	final MessageListAdapter adapter;

	AvatarImageCallback(MessageListAdapter adapter, ChatMessage message, boolean friendSide) {
		this.adapter = adapter;
		this.message = message;
		this.friendSide = friendSide;
	}

	@Override
	public final void imageLoaded(Bitmap bitmap, String url) {
		// The key must match the tag getView sets on the avatar. If no view still carries it, the
		// result is dropped and nothing is drawn.
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(url + message.getMessageId());
		if (imageView != null) {
			if (bitmap == null) {
				imageView.setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else if (bitmap.isRecycled()) {
				imageView.setBackgroundResource(R.drawable.mc_lib_face_u0);
			} else {
				if (friendSide)
					adapter.friendBitmap = bitmap;
				else
					adapter.userBitmap = bitmap;
				imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
}
