package com.creamsoft.yierwuyanyu5;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.manager.PushManager;

/**
 * The app's start: records the start and use time for the push part.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new PushManager(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        root.addView(title);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        PushManager.recordElapsed(this);
        super.onDestroy();
    }
}
