/*
 * Shows the dialog's loading box with its progress bar and please-wait text.
 * ShareWebDialog.showLoading posts it to the dialog's handler when a page other than the success
 * or fail page starts loading.
 */
package com.brasanix.share.android.webdialog;

import android.view.View;

import com.creamsoft.yierwuyanyu5.R;

final class ShowLoadingRunnable implements Runnable {
    final ShareWebDialog dialog;

    ShowLoadingRunnable(ShareWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.loadingText.setText(R.string.mc_share_pls_wait);
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.loadingBox.setVisibility(View.VISIBLE);
    }
}
