/*
 * Toggles a user row's action box between VISIBLE and GONE, and fades it in only when it opens.
 */
package com.brasanix.lib.android.ui.activity.adapter;

import android.view.View;

import com.brasanix.lib.android.ui.activity.adapter.holder.UserViewHolder;

/**
 * A tap on a user row opens or closes its action box.
 */
final class ItemClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	private final UserViewHolder holder;

	ItemClickListener(UserListAdapter adapter, UserViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		// Any state other than VISIBLE, INVISIBLE included, counts as closed, so the tap opens the
		// box.
		if (holder.getActionBtnBox().getVisibility() == View.VISIBLE) {
			holder.getActionBtnBox().setVisibility(View.GONE);
		} else {
			holder.getActionBtnBox().setVisibility(View.VISIBLE);
			// The fade starts after the box is made visible; closing has no animation.
			adapter.fadeIn(holder.getActionBtnBox());
		}
	}
}
