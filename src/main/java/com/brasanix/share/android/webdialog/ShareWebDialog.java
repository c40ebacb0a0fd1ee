/*
 * Runs a site-binding web flow for one site in a dialog and reports the result back to the
 * caller's site list. The constructor only stores values. onCreate builds the start URL, loads it
 * in a JavaScript-enabled WebView with ShareWebViewClient, and wires back to dismiss and refresh
 * to reload the start URL. ShareWebViewClient then calls showLoading and hideLoading, which post
 * runnables to the handler passed in. On the success page it updates site, unbindButton and
 * adapter.
 */
package com.brasanix.share.android.webdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SiteModel;
import com.brasanix.share.android.activity.adapter.SiteListAdapter;

public final class ShareWebDialog extends Dialog {
    private int userId;
    private int mark;
    private String baseUrl;
    Button unbindButton;
    public TextView loadingText;
    protected ProgressBar progressBar;
    private String appKey;
    private Handler handler;
    RelativeLayout loadingBox;
    SiteListAdapter adapter;
    SiteModel site;
    WebView webView;
    /**
     * The handler, button and adapter belong to the caller's list screen, and the dialog changes
     * them after a successful bind.
     */
    public ShareWebDialog(Context context, String baseUrl, int mark, int userId, String appKey, SiteModel site, Button unbindButton, SiteListAdapter adapter, Handler handler) {
        super(context, R.style.mc_share_dialog);
        this.mark = mark;
        this.userId = userId;
        this.baseUrl = baseUrl;
        this.appKey = appKey;
        this.site = site;
        this.unbindButton = unbindButton;
        this.handler = handler;
        this.adapter = adapter;
    }
    
    /**
     * Both loading methods post instead of touching views directly. The runnables read loadingBox,
     * loadingText and progressBar, which are set only in onCreate.
     */
    public final void hideLoading(){
        handler.post(new HideLoadingRunnable(this));
    }
    
    public final void showLoading(){
        handler.post(new ShowLoadingRunnable(this));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_share_web_view);
        loadingBox = (RelativeLayout) findViewById(R.id.mcShareLoadingBox);
        loadingText = (TextView) findViewById(R.id.mcSharePlsWaitTextView);
        progressBar = (ProgressBar) findViewById(R.id.mcShareProgressBar);
        // E.g. mark 2 and userId 7 give
        // baseUrl?mark=2&userId=7&appKey=<key>&packageName=<package>. Because "?" is appended,
        // baseUrl is expected to carry no query of its own.
        String url = baseUrl + "?mark=" + mark + "&userId="+ userId+"&appKey="+appKey+"&packageName="+getContext().getPackageName();
        webView = (WebView) findViewById(R.id.mcShareWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ShareWebViewClient(this));
        webView.loadUrl(url);
        Button backButton = (Button) findViewById(R.id.mcShareBackBtn);
        Button refreshButton = (Button) findViewById(R.id.mcShareRefreshBtn);
        backButton.setOnClickListener(new DismissClickListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener(this, url));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back walks the WebView history first; only when none is left does the default Dialog key
        // handling run.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back key pressed
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
