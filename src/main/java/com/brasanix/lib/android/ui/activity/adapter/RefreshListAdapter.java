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

    public RefreshListAdapter(Context context, int i, List list)
    {
        super(context, i, list);
    }

    public final View getFetchMoreView(int i, boolean flag)
    {
        RelativeLayout relativelayout = (RelativeLayout)inflater.inflate(R.layout.mc_lib_fetch_more_loading, null);
        callback.fetchMore(i, flag);
        return relativelayout;
    }

    public final View getRefreshView(String s, Context context)
    {
        RelativeLayout relativelayout = (RelativeLayout)inflater.inflate(R.layout.mc_lib_refresh_list, null);
        TextView textview = (TextView)relativelayout.findViewById(R.id.mcLibLastUpdateTime);
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(context.getResources().getString(R.string.mc_lib_last_update_time)));
        textview.setText(stringbuilder.append(s).toString());
        relativelayout.setOnClickListener(new RefreshClickListener(this));
        return relativelayout;
    }
}
