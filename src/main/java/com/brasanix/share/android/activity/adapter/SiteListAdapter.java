/*
 * Lists the share sites, each with a button labelled by whether the site is bound. For an unbound
 * site the button opens ShareWebDialog with the site's bind URL, the site, the button, this
 * adapter and the screen's handler. For a bound site it asks the server to unbind. A successful
 * unbind clears the flag, drops the site from the static boundSites list and redraws the rows.
 */
package com.brasanix.share.android.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.android.model.SiteModel;
import com.brasanix.android.service.impl.ShareServiceImpl;
import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.activity.MCShareBindSitesActivity;
import com.brasanix.share.android.webdialog.ShareWebDialog;
import com.creamsoft.yierwuyanyu5.R;

import java.util.List;

/**
 * The share sites, each with bind (the site's bind page) or unbind.
 */
public final class SiteListAdapter extends BaseAdapter {
	private final MCShareBindSitesActivity activity;
	private final List sites;

	public SiteListAdapter(MCShareBindSitesActivity activity, List sites) {
		this.activity = activity;
		this.sites = sites;
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	@Override
	public Object getItem(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SiteModel site = (SiteModel) sites.get(position);
		// A new row is inflated on every call, so each row is built from the site's current state.
		View row = LayoutInflater.from(activity).inflate(R.layout.mc_share_site_row, null);
		((TextView) row.findViewById(R.id.mcShareSiteName)).setText(site.getName());
		final Button button = (Button) row.findViewById(R.id.mcShareBindBtn);
		button.setText(site.isBound() ? R.string.mc_share_unbind : R.string.mc_share_bind);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the bound flag at click time, not when the row was built.
				if (site.isBound()) {
					unbind(site);
				} else {
					new ShareWebDialog(activity, site.getBindUrl(), site.getSiteId(), activity.uid,
							activity.appKey, site, button, SiteListAdapter.this,
							activity.getHandler()).show();
				}
			}
		});
		return row;
	}

	private void unbind(final SiteModel site) {
		new Thread() {
			@Override
			public void run() {
				// The unbind request blocks, so it runs off the main thread.
				final String result = new ShareServiceImpl(activity).unbindSite(activity.uid,
						activity.appKey, site.getSiteId());
				activity.getHandler().post(new Runnable() {
					@Override
					public void run() {
						// Any other answer, including null, keeps the site bound and shows a
						// toast.
						if (!"rs_succ".equals(result)) {
							Toast.makeText(activity, R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
							return;
						}
						site.setBound(false);
						// Walks backward so a removal does not shift entries still to be checked.
						// With three entries it checks 2, 1, 0, and removing 1 leaves 0 in place.
						// A null list starts at -1 and skips the loop.
						for (int i = MCShareAppActivity.boundSites == null ? -1 : MCShareAppActivity.boundSites.size() - 1; i >= 0; i--) {
							if (((SiteModel) MCShareAppActivity.boundSites.get(i)).getSiteId() == site.getSiteId()) {
								MCShareAppActivity.boundSites.remove(i);
							}
						}
						// Redraws the rows, so this site's button now reads bind.
						notifyDataSetChanged();
					}
				});
			}
		}.start();
	}
}
