package com.meltavex.sdk.ads;

import android.os.SystemClock;

import com.meltavex.sdk.download.Downloader;
import com.meltavex.sdk.model.HttpResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器下发的广告配置
 */
final class AdConfig {

    private String retryInterval;
    private String showInterval;
    private String reportBase;
    String adText;
    String adLink;
    long loadTime;

    /**
     * Fetches and parses the config: null when the fetch fails, JSONException when the answer is
     * not a config.
     */
    static AdConfig load(String url) throws JSONException {
        HttpResult result = Downloader.fetch(url);
        if (result == null) {
            return null;
        }
        JSONObject json = new JSONObject(result.getContent());
        AdConfig config = new AdConfig();
        config.retryInterval = json.has("retryInterval") ? json.getString("retryInterval") : null;
        config.showInterval = json.has("showInterval") ? json.getString("showInterval") : null;
        config.reportBase = json.optString("reportBase");
        JSONObject ad = json.getJSONObject("ad");
        config.adText = ad.getString("text");
        config.adLink = ad.optString("link");
        return config;
    }

    String getRetryInterval() {
        return retryInterval;
    }

    String getShowInterval() {
        return showInterval;
    }

    String getReportBase() {
        return reportBase;
    }

    /**
     * Readies the loaded config for showing: stamps the load time that report 3 carries.
     */
    void prepare() {
        loadTime = SystemClock.elapsedRealtime() - AdManager.startedAt;
    }
}
