package com.brasanix.android.model;

/**
 * One user of the community, as a list row, a profile or the signed-in user. A row may instead be
 * a list's "fetch more" or "refresh" marker.
 */
public class User {
	private int userId;
	private String nickName = "";
	private String account = "";
	private String gender = "2";
	private String age = "";
	private String city = "";
	private String mood = "";
	private String imageUrl = "";
	private String email = "";
	private String signature = "";
	private String birthday = "";
	private int fansNum;
	private int followNum;
	private int statusNum;
	private int eventsNum;
	private int sourceId;
	private String sourceName = "";
	private boolean online;
	private boolean followed;
	private boolean blocked;
	private boolean friend;
	private boolean fetchMore;
	private String fetchMoreText;
	private int page;
	private int pageSize;
	private boolean refresh;
	private String refreshTime;

	/**
	 * Clears the marker fields, so the row is a plain user until marked again.
	 */
	public void reset() {
		fetchMore = false;
		refresh = false;
		fetchMoreText = null;
		refreshTime = null;
		page = 0;
		pageSize = 0;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * "0" female, "1" male, anything else secret.
	 */
	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPhotoUrl() {
		return imageUrl;
	}

	public String getIconUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getFollowNum() {
		return followNum;
	}

	public void setFollowNum(int followNum) {
		this.followNum = followNum;
	}

	public int getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(int statusNum) {
		this.statusNum = statusNum;
	}

	public int getEventsNum() {
		return eventsNum;
	}

	public void setEventsNum(int eventsNum) {
		this.eventsNum = eventsNum;
	}

	public int getSourceId() {
		return sourceId;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public boolean isFriend() {
		return friend;
	}

	public void setFriend(boolean friend) {
		this.friend = friend;
	}

	public boolean isFetchMore() {
		return fetchMore;
	}

	public void setFetchMore(boolean fetchMore) {
		this.fetchMore = fetchMore;
	}

	public void setFetchMoreText(String fetchMoreText) {
		this.fetchMoreText = fetchMoreText;
	}

	/**
	 * The page that a "fetch more" marker follows.
	 */
	public int getCurrentPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Handed on as the fetch's second argument; false, as no marker asks for more.
	 */
	public boolean getTotalNum() {
		return false;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public String getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}
}
