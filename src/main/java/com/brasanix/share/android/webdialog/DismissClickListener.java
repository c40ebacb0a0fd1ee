/*
 * Closes the ShareWebDialog it was built with when the view it is attached to, the dialog's back
 * button, is tapped.
 */
package com.brasanix.share.android.webdialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ShareWebDialog dialog;

    DismissClickListener(ShareWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
