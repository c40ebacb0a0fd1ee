package com.brasanix.android.api.impl;

import android.content.Context;

import com.brasanix.android.api.StatusApi;
import com.brasanix.android.service.impl.CommunityClient;

import java.util.List;

public class StatusApiClient extends CommunityClient implements StatusApi {

	public StatusApiClient(Context context) {
		super(context);
	}

	@Override
	public List getUserStatuses(int myUserId, int userId, int page, int pageSize, boolean withReplies,
			boolean withComments) {
		return statuses("status/user", "kind", "status", "myUserId", myUserId, "userId", userId, "page", page,
				"pageSize", pageSize, "replies", withReplies, "comments", withComments);
	}

	@Override
	public List getUserEvents(int myUserId, int userId, int page, int pageSize) {
		return statuses("status/user", "kind", "event", "myUserId", myUserId, "userId", userId, "page", page,
				"pageSize", pageSize);
	}
}
