/*
 * Holds one response body as text, fixed at construction.
 */
package com.meltavex.sdk.model;

/**
 * 一次 HTTP 请求的结果
 */
public final class HttpResult {

    private final String content;

    public HttpResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
