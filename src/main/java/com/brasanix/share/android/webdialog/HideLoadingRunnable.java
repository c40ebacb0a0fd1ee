/*
 * Hides the dialog's loading box. ShareWebDialog.hideLoading posts it to the dialog's handler so
 * that the view change runs on that handler's thread.
 */
package com.brasanix.share.android.webdialog;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
    final ShareWebDialog dialog;

    HideLoadingRunnable(ShareWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.loadingBox.setVisibility(View.GONE);
    }
}
