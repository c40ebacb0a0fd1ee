/*
 * Runs on each alarm tick. It reads the device id, package name, version code and current hour,
 * then uses the package's stored row, if there is one, to pick a push type. Later checks override
 * earlier ones, so type 2 beats 1 and type 1 beats 3. Any non-zero type starts a PushTask, which
 * reads this service's imei, packageName, version, time and pushType fields and the static
 * notification objects built here.
 */
package com.jm.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jm.db.AppInfoStore;
import com.jm.model.AppRecord;
import com.jm.model.ServerResponse;
import com.jm.util.DeviceUtil;
import com.jm.util.LogUtil;
import com.jm.util.TimeUtil;

import java.util.Calendar;

public class AlarmService extends Service {
	private AppRecord appRecord;//app记录
	private AppInfoStore appInfoStore;// 获取数据库操作类

	private String hourOfDay;//获取现在的时间
	private int intravelDays;
	public static Notification notification = null;// application Bar上显示的Notification
	public static NotificationManager notificationManager = null;
	//push 的类型
	int pushType = 0;// 0 不推送 1 定时推送 2 使用结束后超时推送 3 久未使用推送
	
	String imei;
	String packageName;
	String version;
	String time;
	
	ServerResponse serverResponse;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.error("join Service onCreate");
		appInfoStore = new AppInfoStore(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.error("join Service onDestroy");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Reset so that a type chosen on an earlier start does not carry over to this one.
		pushType = 0;
		//获取手机的临时数据
		imei = DeviceUtil.getDeviceId(this);
		packageName = DeviceUtil.getPackageName(this);
		version = String.valueOf(DeviceUtil.getVersionCode(this, packageName));
		//获取当前时间
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());// 当前的系统时间
		hourOfDay = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));// 获得系统当前时刻--时
		LogUtil.info("hour=" + hourOfDay);
		// 准备推送
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = PushManager.iconRes;
		notification.when = System.currentTimeMillis();
		

		if (!appInfoStore.isNewApp(packageName)) {
			appRecord = appInfoStore.queryAppInfo(packageName);
			time = appRecord.intravelTime;
			// endTime 为 "0" 表示尚未记录过结束时间
			if (!appRecord.endTime.equals("0")) {
				// For example, an end time five or more days back gives type 3.
				intravelDays = TimeUtil.daysSince(appRecord.endTime); //计算相隔的时间
				if (intravelDays >= 5) {  //如果相隔时间不少于5
					this.pushType = 3;    //表示：久未使用推送 3
				}
			}
			
			// Both values are strings: at any time between 18:00 and 18:59, hourOfDay is "18" and
			// matches the default asktime, giving type 1.
			if (hourOfDay.equals(appRecord.askTime)) { //在什么时间询问
				this.pushType = 1;
			}
			// Type 2 needs a recorded end time, state 0 (no start since that end) and a true
			// result from TimeUtil.isOverdue on the end and usage times.
			if (!appRecord.endTime.equals("0") && appRecord.state == 0 && TimeUtil.isOverdue(appRecord.endTime, appRecord.intravelTime)) {
				this.pushType = 2;
			}
		}
		// The store is closed before the task runs; PushTask does not use it.
		this.appInfoStore.close();
		if (this.pushType != 0)
			new PushTask(this).execute(null, 0, null);
		
	}
}
