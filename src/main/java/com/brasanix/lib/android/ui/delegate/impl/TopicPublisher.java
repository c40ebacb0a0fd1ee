package com.brasanix.lib.android.ui.delegate.impl;

import android.app.Activity;

import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.lib.android.ui.delegate.PublishDelegate;

/**
 * Publishes feedback or a topic as a new community thread.
 */
public final class TopicPublisher extends PublishDelegate {

	public TopicPublisher(Activity activity) {
		super(activity);
	}

	@Override
	protected String send(int userId, String content) {
		return new StatusServiceImpl(activity).publishStatus(userId, content, 0);
	}
}
