package com.brasanix.lib.android.ui.activity.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.lib.android.ui.callback.QuickMsgCallback;
import com.brasanix.lib.android.ui.activity.MCLibChatRoomActivity;

import java.util.List;

public final class QuickMsgAdapter extends RefreshListAdapter
{

    final MCLibChatRoomActivity activity;
    List items;
    QuickMsgCallback listener;
    private int layoutId;

    public QuickMsgAdapter(MCLibChatRoomActivity mclibchatroomactivity, List list, QuickMsgCallback quickmsgcallback)
    {
        super(mclibchatroomactivity, R.layout.mc_lib_quick_msg_list_row, list);
        layoutId = R.layout.mc_lib_quick_msg_list_row;
        inflater = LayoutInflater.from(mclibchatroomactivity);
        activity = mclibchatroomactivity;
        items = list;
        listener = quickmsgcallback;
    }

    static void showRemoveConfirmDialog(QuickMsgAdapter quickmsgadapter, String s)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(quickmsgadapter.getContext());
        builder.setTitle(R.string.mc_lib_tips);
        builder.setMessage(R.string.mc_lib_confirm_remove_msg);
        builder.setPositiveButton(R.string.mc_lib_confirm, new RemoveQuickMsgConfirmListener(quickmsgadapter, s));
        builder.setNegativeButton(R.string.mc_lib_cancel, new RemoveQuickMsgCancelListener(quickmsgadapter));
        builder.show();
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        String s = (String)items.get(i);
        // An empty entry is shown as the row for adding a new message
        if(s != null && !s.equals(""))
        {
            View view1 = inflater.inflate(layoutId, null);
            TextView textview = (TextView)view1.findViewById(R.id.mcLibMsgTextView);
            ((ImageButton)view1.findViewById(R.id.mcLibRemoveQuickMsgBtn)).setOnClickListener(new RemoveQuickMsgListener(this, s));
            textview.setText(s);
            view1.setOnClickListener(new QuickMsgItemClickListener(this, s));
            View view2 = view1;
            return view2;
        } else
        {
            View view3 = inflater.inflate(R.layout.mc_lib_quick_msg_input_list_row, null);
            EditText edittext = (EditText)view3.findViewById(R.id.mcLibAddQuickMsgEditText);
            ((Button)view3.findViewById(R.id.mcLibQuickMsgAddBtn)).setOnClickListener(new AddQuickMsgListener(this, edittext));
            return view3;
        }
    }
}
