package com.jm.model;

public final class AppRecord {
	public String appName;// 应用名

	public String startTime;// 启动时期

	public String endTime; // 结束时期

	public String askTime;// 询问时间

	public String intravelTime;// 使用时长

	public int state;
}
