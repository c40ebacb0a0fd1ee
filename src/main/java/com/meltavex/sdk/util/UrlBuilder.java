/*
 * Appends URL-encoded query parameters to a base URL, choosing '?' or '&' from what the URL
 * already holds.
 */
package com.meltavex.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 拼接请求地址
 */
public final class UrlBuilder {

    public static String build(String url) {
        return url;
    }

    /**
     * Adds each parameter to the query, e.g. ("http://a/b", {k=v}) gives "http://a/b?k=v".
     */
    public static String build(String url, HashMap params) {
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Object entry : params.entrySet()) {
                Map.Entry param = (Map.Entry) entry;
                builder.append(separator).append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
