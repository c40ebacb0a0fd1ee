/*
 * Builds a URL from the share domain string resource and the user's source id, then opens it with
 * an ACTION_VIEW intent.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brasanix.android.model.User;
import com.creamsoft.yierwuyanyu5.R;

/**
 * Opens the page of the app that the user came from.
 */
final class SourceClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final User user;

	SourceClickListener(UserListAdapter adapter, User user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public final void onClick(View view) {
		// The path is appended with no separator, so the domain resource must end in a slash: a
		// source id of 7 gives the domain followed by "sharesdk/source.do?id=7".
		adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
				adapter.activity.getString(R.string.mc_share_domain_url) + "sharesdk/source.do?id=" + user.getSourceId())));
	}
}
