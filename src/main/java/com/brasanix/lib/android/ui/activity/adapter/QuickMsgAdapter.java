/*
 * Lists the chat room's quick messages. Each row shows its text and a remove button, and a tap on
 * the row goes to QuickMsgItemClickListener. An empty or null entry becomes an input row instead,
 * and its add button hands the row's EditText to AddQuickMsgListener. Removal goes through a
 * confirmation dialog before anything is removed.
 */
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

    public QuickMsgAdapter(MCLibChatRoomActivity activity, List items, QuickMsgCallback listener)
    {
        super(activity, R.layout.mc_lib_quick_msg_list_row, items);
        layoutId = R.layout.mc_lib_quick_msg_list_row;
        // inflater is the protected field of RefreshListAdapter, and that class's constructor
        // leaves it unset. It must be assigned here before getView, or the inherited fetch-more
        // and refresh views, use it.
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The dialog always shows the fixed confirm-removal text. The message argument reaches only
     * the confirm listener, which identifies the entry by its text, while the cancel listener gets
     * only the adapter.
     */
    static void showRemoveConfirmDialog(QuickMsgAdapter adapter, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.getContext());
        builder.setTitle(R.string.mc_lib_tips);
        builder.setMessage(R.string.mc_lib_confirm_remove_msg);
        builder.setPositiveButton(R.string.mc_lib_confirm, new RemoveQuickMsgConfirmListener(adapter, message));
        builder.setNegativeButton(R.string.mc_lib_cancel, new RemoveQuickMsgCancelListener(adapter));
        builder.show();
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        // Entries must be strings. For example, "" or null yields the add row, while "hello"
        // yields a normal row with remove and tap listeners bound to "hello".
        String message = (String)items.get(position);
        // An empty entry is shown as the row for adding a new message
        if(message != null && !message.equals(""))
        {
            View row = inflater.inflate(layoutId, null);
            TextView textView = (TextView)row.findViewById(R.id.mcLibMsgTextView);
            ((ImageButton)row.findViewById(R.id.mcLibRemoveQuickMsgBtn)).setOnClickListener(new RemoveQuickMsgListener(this, message));
            textView.setText(message);
            row.setOnClickListener(new QuickMsgItemClickListener(this, message));
            return row;
        } else
        {
            View inputRow = inflater.inflate(R.layout.mc_lib_quick_msg_input_list_row, null);
            EditText editText = (EditText)inputRow.findViewById(R.id.mcLibAddQuickMsgEditText);
            ((Button)inputRow.findViewById(R.id.mcLibQuickMsgAddBtn)).setOnClickListener(new AddQuickMsgListener(this, editText));
            return inputRow;
        }
    }
}
