/*
 * Watches page loads in ShareWebDialog to drive its loading indicator and to detect the end of the
 * bind flow. A page start whose URL contains "success.jsp" records the site as bound, both in the
 * shared MCShareAppActivity.boundSites list and on the site itself, refreshes the list adapter and
 * closes the dialog. "fail.jsp" shows a failure toast and closes the dialog. Any other page shows
 * the loading box until onPageFinished hides it.
 */
package com.brasanix.share.android.webdialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.android.model.SiteModel;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.MCShareBindSitesActivity;

import java.util.ArrayList;

final class ShareWebViewClient extends WebViewClient {
    final ShareWebDialog dialog;

    ShareWebViewClient(ShareWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.hideLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Matched anywhere in the URL and checked before the fail page, e.g.
        // .../bind/success.jsp?id=3 takes this branch.
        if (url != null && url.indexOf("success.jsp") >= 0) {
            // The id check keeps a repeat bind of the same site from adding a second entry to the
            // shared list.
            if (!MCShareBindSitesActivity.isSiteBound(dialog.site)) {
                if (MCShareAppActivity.boundSites == null) {
                    MCShareAppActivity.boundSites = new ArrayList<SiteModel>();
                }
                MCShareAppActivity.boundSites.add(dialog.site);
            }
            Toast.makeText(dialog.getContext(), R.string.mc_share_bind_succ, Toast.LENGTH_LONG).show();
            dialog.unbindButton.setText(R.string.mc_share_unbind);
            dialog.site.setBound(true);
            // Tells the list adapter to redraw so that the new bound state shows.
            dialog.adapter.notifyDataSetInvalidated();
            dialog.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } else if (url != null && url.indexOf("fail.jsp") >= 0) {
            Toast.makeText(dialog.getContext(), R.string.mc_share_bind_fail, Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            dialog.showLoading();
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView, so navigation stays inside the dialog and
        // each page start reaches onPageStarted above.
        view.loadUrl(url);
        return true;
    }
}
