/*
 * A SimpleAdapter subclass that adds no behaviour: each map's value under each key in from is
 * bound to the view with the matching id in to, pair by pair.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A grid's adapter over maps of cell values.
 */
public class SimpleGridAdapter extends SimpleAdapter {

	public SimpleGridAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
