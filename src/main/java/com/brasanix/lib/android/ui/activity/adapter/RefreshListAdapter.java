/*
 * Base array adapter that builds two special list rows. One is a loading row, and building it also
 * asks the FetchMoreListener for the given page. The other is a refresh row that shows the last
 * update time and refreshes when clicked. Subclasses must set the protected inflater, and callback
 * before fetch-more is used, because the constructor assigns neither.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.lib.android.ui.listener.FetchMoreListener;

import java.util.List;

public class RefreshListAdapter extends ArrayAdapter
{

    protected FetchMoreListener callback;
    protected LayoutInflater inflater;

    public RefreshListAdapter(Context context, int resource, List items)
    {
        super(context, resource, items);
    }

    public final View getFetchMoreView(int page, boolean highlightFirstItem)
    {
        RelativeLayout fetchMoreView = (RelativeLayout)inflater.inflate(R.layout.mc_lib_fetch_more_loading, null);
        // The fetch request is a side effect of building the row, so each call starts one
        // fetchMore for that page.
        callback.fetchMore(page, highlightFirstItem);
        return fetchMoreView;
    }

    public final View getRefreshView(String refreshTime, Context context)
    {
        RelativeLayout refreshView = (RelativeLayout)inflater.inflate(R.layout.mc_lib_refresh_list, null);
        TextView textView = (TextView)refreshView.findViewById(R.id.mcLibLastUpdateTime);
        // The label and refreshTime are joined as given, with no formatting applied to the time.
        textView.setText(context.getResources().getString(R.string.mc_lib_last_update_time) + refreshTime);
        refreshView.setOnClickListener(new RefreshClickListener(this));
        return refreshView;
    }
}
