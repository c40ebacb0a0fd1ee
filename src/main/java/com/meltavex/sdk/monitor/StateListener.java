/*
 * Receives the app's moves to foreground and to background.
 */
package com.meltavex.sdk.monitor;

/**
 * 接收应用进入前台、后台的通知
 */
public interface StateListener {

    void onActive();

    void onInactive();
}
