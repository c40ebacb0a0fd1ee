/*
 * Formats and parses the push timing strings with a fresh SimpleDateFormat per call, in the
 * device's default time zone, and derives elapsed seconds, whole days and an overdue flag from
 * them.
 */
package com.jm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 推送计时工具：app_info 中的时间都以 yyyy-MM-dd HH:mm:ss 保存，使用时长以秒保存
 */
public final class TimeUtil {
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String now() {
		return new SimpleDateFormat(FORMAT).format(new Date());
	}

	// 解析失败（如默认值 "0"）时返回 null
	private static Date parse(String time) {
		try {
			return time == null ? null : new SimpleDateFormat(FORMAT).parse(time);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 两个时间之间的秒数；任一时间无效时返回 null
	 */
	public static String elapsed(String start, String now) {
		Date from = parse(start);
		Date to = parse(now);
		if (from == null || to == null)
			return null;
		// Millisecond difference truncated to seconds, e.g. two times 90 s apart give "90"; a
		// start later than now gives "-90".
		return String.valueOf((to.getTime() - from.getTime()) / 1000);
	}

	/**
	 * 结束时间到现在的整天数；时间无效时为 0
	 */
	public static int daysSince(String endTime) {
		Date end = parse(endTime);
		// Integer division truncates: an end 36 hours ago gives 1, and an end less than a day in
		// the future gives 0.
		return end == null ? 0 : (int) ((System.currentTimeMillis() - end.getTime()) / (24L * 60 * 60 * 1000));
	}

	/**
	 * 结束后未使用的时间是否已超过上次的使用时长
	 */
	public static boolean isOverdue(String endTime, String intravelTime) {
		Date end = parse(endTime);
		if (end == null)
			return false;
		try {
			// A null or non-numeric intravelTime makes Long.parseLong throw NumberFormatException,
			// which counts as not overdue; an end 100 s ago with "60" gives true.
			return (System.currentTimeMillis() - end.getTime()) / 1000 > Long.parseLong(intravelTime);
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
