/*
 * The constructor records an app start: it inserts a row for the package with state 1, or updates
 * the existing row's start time and state, and then schedules AlarmService every 20 minutes.
 * recordElapsed then measures the time since the start held in the static currentTime and stores
 * the end time, the usage time and state 0. Because the two share statics, recordElapsed depends
 * on a constructor having run earlier in the same process; otherwise it passes a null start to
 * TimeUtil.elapsed.
 */
package com.jm.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.creamsoft.yierwuyanyu5.R;
import com.jm.db.AppInfoStore;
import com.jm.model.AppRecord;
import com.jm.util.DeviceUtil;
import com.jm.util.LogUtil;
import com.jm.util.TimeUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
*推送管理器：记录应用启动并设置定时服务
*/
public final class PushManager {
	private static AppInfoStore appInfoStore;// 获取数据库操作类

	private static String currentTime;

	private static String nowTime;

	private static String elapsedTime;

	private static String packageName;

	public static int iconRes; // 保存应用程序Logo的资源图片

	public static Context appContext;// 获取上下文环境

	private PendingIntent alarmIntent;

	private AlarmManager alarmManager;

	public PushManager(Context context) {
		iconRes = R.drawable.icon;
		packageName = DeviceUtil.getPackageName(context);
		appInfoStore = new AppInfoStore(context);
		currentTime = TimeUtil.now();
		if (appInfoStore.isNewApp(packageName)) {
			AppRecord app = new AppRecord();
			app.startTime = currentTime;
			app.appName = packageName;
			app.state = 1;
			appInfoStore.insertAppInfo(app);

		} else {
			appInfoStore.markStarted(currentTime, packageName);
		}
		// Turns off all LogUtil output for the process from this point on, including the output of
		// AlarmService and HttpUtil.
		LogUtil.enabled = false;
		appContext = context;
		// Uses the same component and request code as BootBroadCastReceiver, so this alarm
		// replaces any alarm set there.
		Intent intent = new Intent(appContext, AlarmService.class);
		alarmIntent = PendingIntent.getService(appContext, 0, intent, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());// 一般写法是，系统当前时间

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		java.util.Date date = new Date(calendar.getTimeInMillis());
		String formattedTime = dateFormat.format(date); // 格式化当前时间
		LogUtil.info(formattedTime);

		alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);

		// The first run fires at the current time, and later runs follow every 20 minutes.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), 1000 * 60 * 20, alarmIntent); // 20分钟
	}

	/**
	 * 完成计时操作
	 * 将应用记录为不再使用状态
	 * 并计算出使用时间
	 */
	public static void recordElapsed(Context context) {
		packageName = DeviceUtil.getPackageName(context);
		appInfoStore = new AppInfoStore(context);
		nowTime = TimeUtil.now();
		elapsedTime = TimeUtil.elapsed(currentTime, nowTime);
		
		// Only a non-null usage time is written, and only when a row for the package exists.
		if (elapsedTime != null) {
			LogUtil.info(elapsedTime);
			if (!appInfoStore.isNewApp(packageName)) {
				appInfoStore.markFinished(nowTime, elapsedTime, packageName);
			}
			appInfoStore.close();
		}

	}

}
