/*
 * Performs a blocking HTTP GET with 20000 ms connect and read timeouts and returns the body
 * decoded as UTF-8. A non-200 status or any exception gives null, so callers see only success or
 * null; Android forbids this network call on the main thread.
 */
package com.meltavex.sdk.download;

import com.meltavex.sdk.model.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步执行 HTTP GET
 */
public final class Downloader {

    /**
     * Returns the body of a 200 answer, or null when the request fails.
     */
    public static HttpResult fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            try {
                // Redirects and error statuses alike return null here.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return new HttpResult(body.toString("UTF-8"));
            } finally {
                // Runs on both the null and the success return.
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
