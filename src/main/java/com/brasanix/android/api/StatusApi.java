package com.brasanix.android.api;

import java.util.List;

/**
 * A user's statuses and events. Lists are null when the connection fails.
 */
public interface StatusApi {

	/**
	 * The user's own threads, and with withReplies also the replies they wrote.
	 */
	List getUserStatuses(int myUserId, int userId, int page, int pageSize, boolean withReplies, boolean withComments);

	List getUserEvents(int myUserId, int userId, int page, int pageSize);
}
