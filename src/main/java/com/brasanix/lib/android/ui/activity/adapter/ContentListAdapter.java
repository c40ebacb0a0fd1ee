/*
 * A list adapter over StatusModel items. Each position becomes an inflated status row, or a
 * fetch-more row when the item is a marker. Paging requests go through the FetchMoreListener
 * callback, which is kept in the base class. Pictures load through ImageLoader with the given
 * handler. Subclasses react to picture taps by overriding onImageClick.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brasanix.android.model.StatusModel;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;
import com.brasanix.lib.android.util.DateUtils;
import com.brasanix.lib.android.util.ImageLoader;
import com.creamsoft.yierwuyanyu5.R;

import java.util.List;

/**
 * Statuses and events, with a "fetch more" row that loads the next page.
 */
public class ContentListAdapter extends RefreshListAdapter {
	/**
	 * Used for inflating, for loading images and for the subclass's cast in onImageClick.
	 */
	final Activity activity;
	/**
	 * The backing list; getView casts every element to StatusModel, so each one must be a
	 * StatusModel.
	 */
	private List items;
	ListView listView;
	/**
	 * Passed to ImageLoader for each picture it loads.
	 */
	Handler handler;
	/**
	 * When false, every row hides its image view.
	 */
	private final boolean showImages;
	/**
	 * When true, the row at position 0 gets a light blue background.
	 */
	private final boolean highlightFirst;

	public ContentListAdapter(Activity activity, ListView listView, List items, FetchMoreListener callback,
			boolean showImages, boolean highlightFirst, Handler handler) {
		// inflater and callback are not declared in this class; they come from the base class and
		// are set here.
		super(activity, R.layout.mc_lib_status_list_row, items);
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.listView = listView;
		this.items = items;
		this.callback = callback;
		this.showImages = showImages;
		this.highlightFirst = highlightFirst;
		this.handler = handler;
	}

	/**
	 * Only replaces the list that getCount, getItem and getView read; no change notification is
	 * sent.
	 */
	public final void setList(List items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		// An empty list gives zero rows.
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final StatusModel status = (StatusModel) items.get(position);
		// A marker item asks for the page after its own: a marker carrying current page 2 gives a
		// fetch-more row for page 3.
		if (status.isFetchMore()) {
			return getFetchMoreView(status.getCurrentPage() + 1, true);
		}
		// A new row is inflated on every call and convertView is never reused. The time label is
		// the formatted timestamp, with the reply count in parentheses added only when it is above
		// zero: three replies add "  (3)".
		View row = inflater.inflate(R.layout.mc_lib_status_list_row, null);
		((TextView) row.findViewById(R.id.mcLibStatusUserText)).setText(status.getNickName());
		((TextView) row.findViewById(R.id.mcLibStatusContentText)).setText(status.getContent());
		((TextView) row.findViewById(R.id.mcLibStatusTimeText)).setText(DateUtils.formatTimestamp(status.getTime())
				+ (status.getReplyNum() > 0 ? "  (" + status.getReplyNum() + ")" : ""));
		ImageView image = (ImageView) row.findViewById(R.id.mcLibStatusImage);
		// A picture shows only when images are enabled and the URL is non-empty; getImageUrl must
		// not return null, since length() is called on it.
		if (showImages && status.getImageUrl().length() > 0) {
			ImageLoader.loadImage(image, status.getImageUrl(), activity, R.drawable.mc_lib_unloaded_img, handler);
			// The tap calls onImageClick, which does nothing here unless a subclass overrides it.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onImageClick(status);
				}
			});
		} else {
			// GONE rather than INVISIBLE, so the missing picture takes no space in the row.
			image.setVisibility(View.GONE);
		}
		// Only position 0 is tinted, with RGB 227, 242, 253.
		if (highlightFirst && position == 0) {
			row.setBackgroundColor(Color.rgb(227, 242, 253));
		}
		return row;
	}

	/**
	 * A tap on a status's picture.
	 */
	protected void onImageClick(StatusModel status) {
	}
}
