package com.brasanix.lib.android.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SysMsgModel;
import com.brasanix.android.os.service.MCLibHeartBeatOSService;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the system-message box. Subclasses supply the handler that every display change is posted
 * to.
 */
public abstract class MCLibSysBaseActivity extends MCLibAbstractBaseActivity {
    protected ImageButton msgCloseButton;
    protected Button msgFunctionButton;
    protected ImageButton msgNextButton;
    protected ImageButton msgPrevButton;
    protected TextView msgTitleText;
    protected TextView msgContentText;
    protected TextView msgCountText;
    protected RelativeLayout msgMaskLayer;
    protected RelativeLayout msgBox;
    protected List msgList;
    int msgIndex = 0;

    /**
     * Posts the update for the message at index to the subclass handler.
     */
    static void postSysMessage(MCLibSysBaseActivity activity, SysMsgModel sysMessage, int index) {
        activity.getHandler().post(new SysMsgUpdateRunnable(activity, sysMessage, index));
    }

    public abstract Handler getHandler();

    protected final void bindViews() {
        this.msgCloseButton = (ImageButton) findViewById(R.id.mcLibSysMsgClsBtn);
        this.msgPrevButton = (ImageButton) findViewById(R.id.mcLibSysMsgPreviousBtn);
        this.msgNextButton = (ImageButton) findViewById(R.id.mcLibSysMsgNextBtn);
        this.msgFunctionButton = (Button) findViewById(R.id.mcLibSysMsgFunctionBtn);
        this.msgTitleText = (TextView) findViewById(R.id.mcLibSysMsgTitleText);
        this.msgContentText = (TextView) findViewById(R.id.mcLibSysMsgContentText);
        this.msgCountText = (TextView) findViewById(R.id.mcLibSysMsgCountText);
        this.msgMaskLayer = (RelativeLayout) findViewById(R.id.mcLibSysMsgMaskLayer);
        this.msgBox = (RelativeLayout) findViewById(R.id.mcLibSysMsgBox);
    }

    /**
     * Works on a copy of the shared sysMsgList, so index moves see a fixed list. An empty list
     * shows nothing and attaches no listeners.
     */
    protected final void showFirstMessage() {
        this.msgList = new ArrayList();
        this.msgList.addAll(MCLibHeartBeatOSService.sysMsgList);
        this.msgIndex = 0;
        if (!this.msgList.isEmpty()) {
            SysMsgModel sysMessage = (SysMsgModel) this.msgList.get(0);
            // The function button is invisible for types above 1, and for type 0 without a
            // positive action id. Type 1 always shows it.
            if (sysMessage.getMsgType() > 1) {
                this.msgFunctionButton.setVisibility(View.INVISIBLE);
            } else if (sysMessage.getMsgType() == 0 && sysMessage.getActionId() <= 0) {
                this.msgFunctionButton.setVisibility(View.INVISIBLE);
            } else {
                this.msgFunctionButton.setVisibility(View.VISIBLE);
            }
            this.msgCloseButton.setOnClickListener(new MsgCloseClickListener(this));
            this.msgPrevButton.setOnClickListener(new MsgPrevClickListener(this));
            this.msgNextButton.setOnClickListener(new MsgNextClickListener(this));
            this.msgFunctionButton.setOnClickListener(new FeedbackClickListener(this));
            this.msgMaskLayer.setOnClickListener(new MsgMaskClickListener(this));
            getHandler().post(new SysMsgShowRunnable(this, sysMessage));
        }
    }

    protected final void hideMessage() {
        // Detached first, so mask taps during the hide do nothing.
        this.msgMaskLayer.setOnClickListener(null);
        getHandler().post(new SysMsgHideRunnable(this));
    }
}
