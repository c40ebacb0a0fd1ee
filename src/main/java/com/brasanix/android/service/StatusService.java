package com.brasanix.android.service;

import java.util.List;

/**
 * Status threads: their replies, an object's comments, publishing. Lists are null when the
 * connection fails.
 */
public interface StatusService {

	/**
	 * The comments on an object, its thread's first status first.
	 */
	List getCommentList(int userId, String objectId, String objectType, int page, int imageCacheLevel);

	/**
	 * A thread's first status and its replies; thread 0 is the community's own statuses.
	 */
	List getStatusReplies(int userId, long threadId, int page, int imageCacheLevel);
}
