/*
 * Shows an information web page for the app, using the loadPage setup inherited from
 * MCShareWebBaseActivity. The address is built once in onCreate from the domain resource, the
 * device id, the device language and country, and the app key.
 */
package com.brasanix.share.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.creamsoft.yierwuyanyu5.R;
import com.jm.util.DeviceUtil;
import com.samsung.ui.ActivityHooks;

import java.util.Locale;

public class MCShareMoreInfoActivity extends MCShareWebBaseActivity {
    private Handler handler = new Handler();
    @Override
    public final Handler getHandler() {
        return handler;
    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mc_share_web_view);
        initBaseViews();
        String appKey = getIntent().getStringExtra("appKey");
        // The URL carries the mc_share_app_key resource value.
        appKey = getResources().getString(R.string.mc_share_app_key);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = getResources().getConfiguration().locale.getCountry();
        // E.g. language en and country US give
        // app.do?platType=1&imei=<id>&lan=en&cty=US&appKey=<key> after the domain.
        String url = getResources().getString(R.string.mc_share_domain_url)
                + "sharesdk/wb/app.do?platType=1&imei=" + DeviceUtil.getDeviceId(this) + "&lan="
                + language + "&cty=" + country + "&appKey=" + appKey;
        loadPage(url);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        ActivityHooks.onActivityResume(this);
    }
}
