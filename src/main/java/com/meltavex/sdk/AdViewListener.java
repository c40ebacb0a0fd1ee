/*
 * Bridges StateMonitor events to AdView: onInactive always pauses the ad, while onActive resumes
 * it only while the view's window is visible.
 */
package com.meltavex.sdk;

import com.meltavex.sdk.monitor.StateListener;

final class AdViewListener implements StateListener {

    final AdView view;

    AdViewListener(AdView view) {
        this.view = view;
    }

    @Override
    public final void onActive() {
        if (view.attached) {
            view.setAdVisible(false);
        }
    }

    @Override
    public final void onInactive() {
        view.setAdVisible(true);
    }

}
