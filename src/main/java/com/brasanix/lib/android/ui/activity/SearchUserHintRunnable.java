/*
 * Shows a long toast with the search-user hint over the activity held by the owning
 * SearchUserThread.
 */
package com.brasanix.lib.android.ui.activity;

import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;

final class SearchUserHintRunnable implements Runnable
{
	SearchUserHintRunnable(SearchUserThread host) {
		outer = host;
	}

	@Override
	public final void run() {
		Toast.makeText(outer.activity, R.string.mc_lib_search_user_hint, Toast.LENGTH_LONG).show();
	}

	final SearchUserThread outer;
}
