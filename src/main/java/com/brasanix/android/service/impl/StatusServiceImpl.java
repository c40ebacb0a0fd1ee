package com.brasanix.android.service.impl;

import android.content.Context;

import com.brasanix.android.service.StatusService;

import java.util.List;

public class StatusServiceImpl extends CommunityClient implements StatusService {
	public static final int PAGE_SIZE = 10;

	public StatusServiceImpl(Context context) {
		super(context);
	}

	@Override
	public List getCommentList(int userId, String objectId, String objectType, int page, int imageCacheLevel) {
		return statuses("status/comments", "userId", userId, "objectId", objectId, "objectType", objectType, "page", page,
				"pageSize", PAGE_SIZE);
	}

	@Override
	public List getStatusReplies(int userId, long threadId, int page, int imageCacheLevel) {
		return statuses("status/list", "userId", userId, "threadId", threadId, "page", page, "pageSize", PAGE_SIZE);
	}

	/**
	 * A new thread of the given type; "rs_succ", or null when the connection fails.
	 */
	public String publishStatus(int userId, String content, int typeId) {
		return result("status/publish", "userId", userId, "content", content, "typeId", typeId, "rootId", 0);
	}

	/**
	 * A reply in the thread rootId.
	 */
	public String publishReply(int userId, String content, long rootId) {
		return result("status/publish", "userId", userId, "content", content, "rootId", rootId);
	}
}
