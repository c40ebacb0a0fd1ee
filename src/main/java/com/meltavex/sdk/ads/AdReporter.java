/*
 * Runs ad reporting on a background HandlerThread. Callers post an event code through
 * dispatchEvent, and handleMessage performs it on the worker thread: it loads the config with
 * retries, sends reports, parks the thread until wakeWaiter, or shuts the thread down. start must
 * run first, because dispatchEvent and wakeWaiter silently ignore calls while handler is null,
 * which is also the state after exitLoop. Run state and config live in AdManager's static fields,
 * and the report base taken from a loaded config is static here, so reports are skipped until a
 * config load succeeds.
 */
package com.meltavex.sdk.ads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import java.util.HashMap;

public final class AdReporter implements Handler.Callback {

    /**
     * Shared by every instance and set from the loaded config; each report is skipped while it is
     * empty.
     */
    private static String reportBase = "";

    /**
     * 延迟加载失败的方法
     */
    static final int retryMethodDelay = 0;

    /**
     * 执行延迟上报有效展示的方法
     */
    static final int validShow = 1;

    /**
     * 执行上报有效点击的方法
     */
    static final int validClick = 2;

    /**
     * 执行上报loadtime的方法
     */
    static final int submitLoadTime = 3;

    /**
     * 执行销毁后台线程及动作标识
     */
    static final int exitLoop = 4;

    /**
     * 执行等待动作标识wait
     */
    static final int enterWait = 5;

    /**
     * Builds the URL from url and params and fetches it on the calling thread, not the worker, so
     * the caller blocks for the request.
     */
    public static void reportEvent(String url, HashMap params) {
        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader.fetch(com.meltavex.sdk.util.UrlBuilder.build(url, params));

        if (httpAccess != null) {
            new StringBuilder("上报app：").append(httpAccess.getContent());
        }
    }

    /**
     * 开始上传数据的线程
     */
    private HandlerThread workerThread;

    /**
     * 数据交换的Handler
     */
    private volatile Handler handler;

    /**
     * Set by wakeWaiter, so a wake that comes before the worker reaches the wait is not lost.
     */
    private boolean woken;

    /**
     * 延迟加载失败的次数
     */
    private int retryCount = 0;

    /**
     * 配置文件的URL
     */
    private String configUrl = "http://adserver.example/confg/init";

    /**
     * This URL, like clickUrl and loadTimeUrl, keeps the last one built for its report and is
     * rebuilt before every fetch.
     */
    private String showUrl;

    private String clickUrl;

    private String loadTimeUrl;

    /**
     * Built by dispatchEvent on the caller's thread and read by the worker when it loads the
     * config.
     */
    private String configRequestUrl;

    /**
     * The thread is only created here; start must run before any event is dispatched.
     */
    public AdReporter() {
        workerThread = new HandlerThread("AdHandler", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public final void start() {
        new StringBuilder("Activity-->").append(Thread.currentThread().getId());
        workerThread.start();
        // getLooper blocks until the started thread has its looper, so the handler is bound to the
        // worker.
        handler = new Handler(workerThread.getLooper(), this);
    }

    public final void dispatchEvent(int type) {
        // Read once: the worker clears the field when it ends.
        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        switch (type) {
            // Config retry, skipped once AdManager.state is 0. The worker raises retryCount on
            // each attempt, so starting from 0 three attempts run back to back. When the count has
            // reached 3, the next attempt waits retryInterval seconds from the current config (for
            // example "30" gives 30000 ms), or 18000 ms without one, and the count restarts at 0.
            case retryMethodDelay:
                if (handler == null || AdManager.state == 0) {
                    return;
                }
                configRequestUrl = AdManager.buildConfigUrl(this.configUrl);
                if (retryCount < 3) {
                    handler.sendEmptyMessage(retryMethodDelay);
                } else {
                    if (AdManager.config != null && AdManager.config.getRetryInterval() != null) {
                        handler.sendEmptyMessageDelayed(retryMethodDelay, Integer.parseInt(AdManager.config.getRetryInterval()) * 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(retryMethodDelay, 18000);
                    }
                    retryCount = 0;
                }
                break;
            case validShow:
                new StringBuilder("validshow-->").append(Thread.currentThread().getId());
                // A show report is queued only when a config with a show interval exists, and then
                // only after that many seconds; otherwise the event is dropped.
                if (AdManager.config != null && AdManager.config.getShowInterval() != null) {
                    handler.sendEmptyMessageDelayed(validShow, Integer.parseInt(AdManager.config.getShowInterval()) * 1000);
                }
                break;
            case validClick:
                handler.sendEmptyMessage(validClick);
                break;
            case submitLoadTime:
                handler.sendEmptyMessage(submitLoadTime);
                break;
            // Queued behind pending messages, so earlier work runs first; the worker then drops
            // whatever is still queued and quits.
            case exitLoop:
                handler.sendEmptyMessage(exitLoop);
                break;
            case enterWait:
                handler.sendEmptyMessage(enterWait);
                break;
            // Codes 9 and 10 have no named constants; the worker sends them as reports whose log
            // text marks entering the foreground and the background.
            case 9:
                handler.sendEmptyMessage(9);
                break;
            case 10:
                handler.sendEmptyMessage(10);
            default:
                break;
        }
    }

    public final void wakeWaiter() {
        // Releases a worker blocked in enterWait, or its next wait. It must lock the same handler
        // object that the waiter used; once the worker has ended there is none to wake.
        final Handler handler = this.handler;
        if (handler == null) {
            return;
        }
        synchronized (handler) {
            woken = true;
            handler.notify();
        }
    }

    /**
     * Runs on the worker, one message at a time, so the fetches here block only this thread.
     * Returning false also lets Handler run its own handleMessage, which does nothing for a plain
     * Handler.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case retryMethodDelay:
                // Capped at 3; dispatchEvent resets it to 0 when it schedules the delayed attempt.
                if (retryCount < 3) {
                    retryCount++;
                }
                try {
                    new StringBuilder("handler-->").append(Thread.currentThread().getId());
                    String configUri = this.configRequestUrl;
                    AdManager.config = AdConfig.load(com.meltavex.sdk.util.UrlBuilder.build(configUri));
                    // On success the config is prepared and AdManager's main handler is sent code
                    // 0, the same value as retryMethodDelay.
                    if (AdManager.config != null) {
                        AdManager.config.prepare();
                        AdManager.mainHandler.sendEmptyMessage(retryMethodDelay);
                    } else {
                        // A null config retries only while AdManager.state is nonzero, so a state
                        // of 0 ends the retry chain.
                        if (AdManager.state != 0) {
                            dispatchEvent(retryMethodDelay);
                        }
                    }
                    if (AdManager.config != null) {
                        reportBase = AdManager.config.getReportBase();
                    }
                } catch (Exception e) {
                    // A thrown exception takes the same retry path as a null result.
                    if (AdManager.state != 0) {
                        dispatchEvent(retryMethodDelay);
                    }
                    e.printStackTrace();
                }
                break;
            case validShow:
                try {
                    // Every report case works the same way: it skips while reportBase is empty,
                    // otherwise it builds the URL for its code (1 show, 2 click, 3 load time) and
                    // fetches it; failures are printed and not retried.
                    if (!TextUtils.isEmpty(reportBase)) {
                        showUrl = AdManager.buildReportUrl(reportBase, 1);
                        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader.fetch(com.meltavex.sdk.util.UrlBuilder.build(showUrl));
                        if (httpAccess != null) {
                            new StringBuilder("上报有效展示：").append(httpAccess.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case validClick:
                try {
                    if (!TextUtils.isEmpty(reportBase)) {
                        clickUrl = AdManager.buildReportUrl(reportBase, 2);
                        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader.fetch(com.meltavex.sdk.util.UrlBuilder.build(clickUrl));
                        if (httpAccess != null) {
                            new StringBuilder("上报有效点击：").append(httpAccess.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case submitLoadTime:
                try {
                    if (!TextUtils.isEmpty(reportBase)) {
                        loadTimeUrl = AdManager.buildReportUrl(reportBase, 3);
                        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader.fetch(com.meltavex.sdk.util.UrlBuilder.build(loadTimeUrl));
                        if (httpAccess != null) {
                            new StringBuilder("上报loadtime：").append(httpAccess.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case exitLoop:
                // Drops pending and delayed messages, such as a scheduled retry or show report,
                // before the looper quits; nulling the fields makes later dispatchEvent and
                // wakeWaiter calls return at once.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (workerThread != null) {
                    workerThread.getLooper().quit();
                }
                handler = null;
                workerThread = null;
                this.retryCount = 0;
                break;
            case enterWait:
                // Blocks the worker thread, so every queued message waits until wakeWaiter
                // notifies, unless it already has since the last wait.
                synchronized (handler) {
                    try {
                        // The loop keeps waiting through spurious wakeups until woken is set.
                        // Clearing woken afterward, even after an interrupt, means each wakeWaiter
                        // releases one wait.
                        while (!woken) {
                            handler.wait();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    woken = false;
                }
                break;
            case 9:
                try {
                    if (!TextUtils.isEmpty(reportBase)) {
                        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader
                                .fetch(com.meltavex.sdk.util.UrlBuilder.build(AdManager.buildReportUrl(reportBase,
                                        9)));
                        if (httpAccess != null) {
                            new StringBuilder("上报进入前台：").append(httpAccess.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    if (!TextUtils.isEmpty(reportBase)) {
                        final com.meltavex.sdk.model.HttpResult httpAccess = com.meltavex.sdk.download.Downloader
                                .fetch(com.meltavex.sdk.util.UrlBuilder.build(AdManager.buildReportUrl(reportBase,
                                        10)));
                        if (httpAccess != null) {
                            new StringBuilder("上报进入后台：").append(httpAccess.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
