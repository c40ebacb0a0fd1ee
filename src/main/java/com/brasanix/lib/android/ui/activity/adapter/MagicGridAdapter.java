/*
 * Fills the chat room's magic item grid from a list of MagicItem objects. Each cell loads its
 * image from the item's base URL plus its image path, with a placeholder drawable shown until the
 * image loads. Each cell also shows the item's short name and gets a MagicItemClickListener bound
 * to that item. The activity and handler fields are package-visible so that listeners in this
 * package can reach them.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.MagicItem;
import com.brasanix.lib.android.util.ImageLoader;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;

import java.util.List;

public final class MagicGridAdapter extends SimpleGridAdapter
{

    MCLibChatRoomActivity activity;
    Handler handler;
    private LayoutInflater inflater;
    /**
     * Must hold MagicItem objects, because getView casts every entry.
     */
    private List items;
    private int layoutId;

    public MagicGridAdapter(MCLibChatRoomActivity activity, List data, List items, String from[], int to[], Handler handler)
    {
        super(activity, data, R.layout.mc_lib_magic_grid_item, from, to);
        layoutId = R.layout.mc_lib_magic_grid_item;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.handler = handler;
        this.items = items;
    }

    public final int getCount()
    {
        // The count comes from items, not from the data list given to the superclass, so items
        // decides how many cells appear.
        return items.size();
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        MagicItem item;
        ImageView imageView;
        item = (MagicItem)items.get(position);
        // The recycled view passed in is ignored, and a new cell is inflated on every call.
        view = inflater.inflate(layoutId, null);
        imageView = (ImageView)view.findViewById(R.id.mcLibMagicImage);
        String imageUrl = item.getBaseUrl() + item.getImagePath();
        ImageLoader.loadImage(imageView, imageUrl, activity, R.drawable.mc_lib_unloaded_img, handler);
        ((TextView)view.findViewById(R.id.mcLibMagicShortNameText)).setText(item.getShortName());
        view.setOnClickListener(new MagicItemClickListener(this, item));
        return view;
    }
}
