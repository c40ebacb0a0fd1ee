/*
 * Shows a list of status types, each row holding the type's name and a selection marker that is
 * visible only for a selected type. Rows are recycled through a StatusTypeViewHolder stored as the
 * view's tag, so findViewById runs only when a row is first inflated. setList replaces the backing
 * list but does not call notifyDataSetChanged, so the list updates only when the caller notifies
 * it.
 */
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
    /**
     * Must hold StatusType objects, because getView casts every entry.
     */
    private List list;

    public StatusTypeAdapter(Context context, List list)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public final void setList(List list)
    {
        this.list = list;
    }

    public final int getCount()
    {
        return list.size();
    }

    public final Object getItem(int position)
    {
        return list.get(position);
    }

    public final long getItemId(int position)
    {
        // Every row reports id 0, so the ids cannot be used to tell rows apart.
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        StatusType type = (StatusType)list.get(position);
        StatusTypeViewHolder holder;
        // A null view means a new row: it is inflated and its holder is built and attached once. A
        // recycled row reuses the holder from its tag.
        if(view == null)
        {
            view = inflater.inflate(R.layout.mc_lib_hall_status_type_list_row, null);
            holder = new StatusTypeViewHolder();
            view.setTag(holder);
            holder.setTypeText((TextView)view.findViewById(R.id.hallStatusType));
            holder.setSelectButton((ImageButton)view.findViewById(R.id.typeSelect));
        } else
        {
            holder = (StatusTypeViewHolder)view.getTag();
        }
        holder.getTypeText().setText(type.getName());
        ImageButton selectButton = holder.getSelectButton();
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // whether or not the type is selected.
        if(type.isSelected())
            selectButton.setVisibility(View.VISIBLE);
        else
            selectButton.setVisibility(View.INVISIBLE);
        return view;
    }
}
