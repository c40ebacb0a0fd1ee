/*
 * Counts started activities through the application's lifecycle callbacks and reports the change
 * from none to some as active and from some to none as inactive. Registration happens in the
 * constructor and lasts until stop().
 */
package com.meltavex.sdk.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells its listener when the app's first screen starts (active) and its last one stops
 * (inactive).
 */
public final class StateMonitor implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private StateListener listener;
    /**
     * Activities started before this monitor was constructed are not counted.
     */
    private int started = 0;

    public StateMonitor(Context context) {
        application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(this);
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // The counter is not reset, so a monitor is not meant to be reused after stop.
        application.unregisterActivityLifecycleCallbacks(this);
        listener = null;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Android starts the next activity before stopping the previous one, so moving from A to B
        // goes 1, 2, 1 and fires nothing.
        if (started++ == 0 && listener != null) {
            listener.onActive();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Fires only when the last started activity stops, taking the count from 1 to 0.
        if (--started == 0 && listener != null) {
            listener.onInactive();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
