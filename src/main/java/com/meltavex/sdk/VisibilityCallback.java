/*
 * Receives ad shown and hidden notifications; AdView.setCallback hands it to the AdManager.
 */
package com.meltavex.sdk;

public interface VisibilityCallback {

    void onShown();

    void onHidden();
}
