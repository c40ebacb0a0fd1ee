/*
 * Binds ContentListAdapter to the status replies activity. A picture tap passes the image URL to
 * that activity's showMessage. loadImage fills an image view from AsyncImageLoader: at once when
 * loadImage returns a bitmap, otherwise when the loader's callback fires.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.brasanix.android.model.StatusModel;
import com.brasanix.lib.android.ui.activity.MCLibStatusRepliesActivity;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;
import com.brasanix.lib.android.util.AsyncImageLoader;
import com.brasanix.lib.android.util.ImageCallback;

import java.util.List;

/**
 * A thread's statuses; a status's picture opens the preview.
 */
public final class StatusReplyListAdapter extends ContentListAdapter {

	/**
	 * The replies activity is required because onImageClick casts the stored activity back to that
	 * type.
	 */
	public StatusReplyListAdapter(MCLibStatusRepliesActivity activity, ListView listView, List items,
			FetchMoreListener callback, boolean showImages, boolean highlightFirst, Handler handler) {
		super(activity, listView, items, callback, showImages, highlightFirst, handler);
	}

	/**
	 * The same as setList, so no change notification is sent.
	 */
	public void setStatusList(List items) {
		setList(items);
	}

	@Override
	protected void onImageClick(StatusModel status) {
		((MCLibStatusRepliesActivity) activity).showMessage(status.getImageUrl());
	}

	/**
	 * Loads the picture of a status into view, at size when fullSize, with the progress bar shown
	 * meanwhile when showProgress.
	 */
	public void loadImage(long statusId, String url, String size, final ImageView view, final ProgressBar progressBar,
			boolean showProgress, boolean fullSize) {
		// The progress bar is set first; both the immediate path and the callback hide it again.
		progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
		// With fullSize, a size query is appended to the URL: "a.jpg" with size "480" becomes
		// "a.jpg?size=480". Otherwise the URL is used as given.
		Bitmap cached = new AsyncImageLoader(activity).loadImage(fullSize ? url + "?size=" + size : url,
				new ImageCallback() {
					@Override
					public void imageLoaded(Bitmap bitmap, String url) {
						// A null bitmap only hides the progress bar and leaves the view as it was.
						progressBar.setVisibility(View.GONE);
						if (bitmap != null) {
							view.setBackgroundDrawable(new BitmapDrawable(bitmap));
						}
					}
				});
		// A non-null return is applied at once; otherwise the view stays as it is until the
		// callback delivers a bitmap.
		if (cached != null) {
			progressBar.setVisibility(View.GONE);
			view.setBackgroundDrawable(new BitmapDrawable(cached));
		}
	}
}
