package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.StatusType;
import com.brasanix.lib.android.ui.activity.adapter.holder.StatusTypeViewHolder;

import java.util.List;

public final class StatusTypeAdapter extends BaseAdapter
{

    protected Context context;
    protected LayoutInflater inflater;
    private List list;

    public StatusTypeAdapter(Context context1, List list1)
    {
        context = context1;
        inflater = LayoutInflater.from(context1);
        list = list1;
    }

    public final void setList(List list1)
    {
        list = list1;
    }

    public final int getCount()
    {
        return list.size();
    }

    public final Object getItem(int i)
    {
        return (StatusType)list.get(i);
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        StatusType statustype = (StatusType)list.get(i);
        StatusTypeViewHolder statustypeviewholder;
        if(view == null)
        {
            View view1 = inflater.inflate(R.layout.mc_lib_hall_status_type_list_row, null);
            statustypeviewholder = new StatusTypeViewHolder();
            view = view1;
            view.setTag(statustypeviewholder);
            statustypeviewholder.setTypeText((TextView)view.findViewById(R.id.hallStatusType));
            statustypeviewholder.setSelectButton((ImageButton)view.findViewById(R.id.typeSelect));
        } else
        {
            statustypeviewholder = (StatusTypeViewHolder)view.getTag();
        }
        statustypeviewholder.getTypeText().setText(statustype.getName());
        ImageButton imagebutton = statustypeviewholder.getSelectButton();
        if(statustype.isSelected())
            imagebutton.setVisibility(View.VISIBLE);
        else
            imagebutton.setVisibility(View.INVISIBLE);
        return view;
    }
}
