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
    private List items;
    private int layoutId;

    public MagicGridAdapter(MCLibChatRoomActivity mclibchatroomactivity, List list, List list1, String as[], int ai[], Handler handler1)
    {
        super(mclibchatroomactivity, list, R.layout.mc_lib_magic_grid_item, as, ai);
        layoutId = R.layout.mc_lib_magic_grid_item;
        inflater = LayoutInflater.from(mclibchatroomactivity);
        activity = mclibchatroomactivity;
        handler = handler1;
        items = list1;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        MagicItem magicitem;
        ImageView imageview;
        magicitem = (MagicItem)items.get(i);
        view = inflater.inflate(layoutId, null);
        imageview = (ImageView)view.findViewById(R.id.mcLibMagicImage);
        String s = (new StringBuilder(String.valueOf(magicitem.getBaseUrl()))).append(magicitem.getImagePath()).toString();
        int j = R.drawable.mc_lib_unloaded_img;
        Handler handler1 = handler;
        ImageLoader.loadImage(imageview, s, activity, j, handler1);
        ((TextView)view.findViewById(R.id.mcLibMagicShortNameText)).setText(magicitem.getShortName());
        view.setOnClickListener(new MagicItemClickListener(this, magicitem));
        return view;
    }
}
