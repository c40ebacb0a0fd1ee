/*
 * Keeps one manager per application context that shows a single text ad inside the host's AdView.
 * start() stores the app id, close flag and view, sets state to 1, records startedAt, creates and
 * starts the AdReporter on the first call only, then dispatches retryMethodDelay to it. When
 * mainHandler receives retryMethodDelay while a view and the static config are present, showAd
 * builds the ad and dispatches show and load-time reports; clicks dispatch a click report and open
 * the link. The static fields are shared with AdConfig and AdReporter, and the URL builders read
 * the current instance.
 */
package com.meltavex.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.sdk.AdView;
import com.meltavex.sdk.VisibilityCallback;
import com.meltavex.sdk.util.UrlBuilder;

import java.util.HashMap;

/**
 * 广告引擎：加载配置、展示广告、上报展示、点击、加载时长及前后台
 */
public final class AdManager implements Handler.Callback {

    /**
     * 0 while stopped; AdReporter schedules no retry then.
     */
    static int state = 0;

    /**
     * Static, so it is not reset by destroy() and the next start can show it again.
     */
    static AdConfig config;

    /**
     * Gets 0 from AdReporter when the config is ready.
     */
    static Handler mainHandler;

    /**
     * Set from elapsedRealtime on each start(); AdConfig.prepare subtracts it to get the load
     * time.
     */
    static long startedAt;

    private static AdManager instance;

    private final Context context;
    private AdReporter reporter;
    private VisibilityCallback callback;
    private AdView view;
    private String appId = "";
    private boolean showClose;
    private boolean shown;

    private AdManager(Context context) {
        this.context = context;
        // Each new instance replaces the static handler, so messages always go to the newest
        // manager on the main thread.
        mainHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * One manager per application.
     */
    public static AdManager getInstance(Context context) {
        // A call with a context whose application context differs builds a fresh manager; the
        // previous one, with its reporter, is dropped.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads instance fields, so getInstance must have run first or this throws
     * NullPointerException.
     */
    static String buildConfigUrl(String configUrl) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", instance.appId);
        params.put("packageName", instance.context.getPackageName());
        params.put("model", Build.MODEL);
        params.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        return UrlBuilder.build(configUrl, params);
    }

    /**
     * kind: 1 show, 2 click, 3 load time, 9 foreground, 10 background.
     */
    static String buildReportUrl(String base, int kind) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kind", String.valueOf(kind));
        params.put("appId", instance.appId);
        // Only kind 3 carries loadTime, e.g. kind 3 with a loadTime of 1500 adds kind=3, appId and
        // loadTime=1500; other kinds add just kind and appId.
        if (kind == 3 && config != null) {
            params.put("loadTime", String.valueOf(config.loadTime));
        }
        // HashMap iteration order decides the order of parameters in the query, so it is not
        // fixed.
        return UrlBuilder.build(base, params);
    }

    public void setPaused(boolean paused) {
        if (reporter != null) {
            // Before start() or after destroy() there is no reporter and the change is not
            // reported.
            reporter.dispatchEvent(paused ? 10 : 9);
        }
    }

    public void setCallback(VisibilityCallback callback) {
        this.callback = callback;
    }

    public void start(String appId, String showCloseFlag, AdView view) {
        this.appId = appId;
        this.showClose = "true".equals(showCloseFlag);
        this.view = view;
        state = 1;
        startedAt = SystemClock.elapsedRealtime();
        // Later starts reuse the running reporter instead of starting a second one.
        if (reporter == null) {
            reporter = new AdReporter();
            reporter.start();
        }
        // Dispatched on every start, including repeated ones.
        reporter.dispatchEvent(AdReporter.retryMethodDelay);
    }

    public void destroy() {
        if (reporter != null) {
            // exitLoop is dispatched before the reference is cleared, so the next start() creates
            // and starts a new reporter.
            reporter.dispatchEvent(AdReporter.exitLoop);
            reporter = null;
        }
        state = 0;
        shown = false;
        view = null;
    }

    public void onVisibilityChanged(int visibility) {
        if (callback == null) {
            return;
        }
        // Visible only reports shown after an ad was displayed and not closed; INVISIBLE and GONE
        // both report hidden.
        if (visibility == View.VISIBLE && shown) {
            callback.onShown();
        } else if (visibility != View.VISIBLE) {
            callback.onHidden();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes, or this one with no view or config, are consumed and ignored.
        if (msg.what == AdReporter.retryMethodDelay && view != null && config != null) {
            showAd(config);
        }
        return true;
    }

    private void showAd(final AdConfig ad) {
        // Clearing first keeps repeated shows from stacking ads in the view.
        view.removeAllViews();
        TextView text = new TextView(context);
        text.setText(ad.adText);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.rgb(21, 101, 192));
        text.setPadding(12, 12, 12, 12);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reporter.dispatchEvent(AdReporter.validClick);
                Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.adLink));
                // The context is the application context, and starting an activity from outside an
                // activity requires FLAG_ACTIVITY_NEW_TASK.
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(open);
            }
        });
        view.addView(text, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (showClose) {
            TextView close = new TextView(context);
            close.setText("X");
            close.setTextColor(Color.WHITE);
            close.setPadding(12, 12, 12, 12);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The close button sits at the right edge over the full-width text.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            view.addView(close, params);
        }
        view.setVisibility(View.VISIBLE);
        // Set before the callback so a later onVisibilityChanged(VISIBLE) also reports shown.
        shown = true;
        if (callback != null) {
            callback.onShown();
        }
        // The show report is dispatched before the load-time report.
        reporter.dispatchEvent(AdReporter.validShow);
        reporter.dispatchEvent(AdReporter.submitLoadTime);
    }

    private void hide() {
        view.setVisibility(View.GONE);
        shown = false;
        if (callback != null) {
            callback.onHidden();
        }
    }
}
