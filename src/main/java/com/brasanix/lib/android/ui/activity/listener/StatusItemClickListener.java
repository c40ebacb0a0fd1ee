package com.brasanix.lib.android.ui.activity.listener;

import com.brasanix.android.model.StatusModel;

/**
 * A status row of a thread opens the thread that starts at it.
 */
public final class StatusItemClickListener extends BrasanixOnClickListener {

	@Override
	protected long threadOf(StatusModel status) {
		return status.getStatusId();
	}
}
