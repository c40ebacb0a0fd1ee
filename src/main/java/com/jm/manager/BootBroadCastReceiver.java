/*
 * Schedules AlarmService to run at once and then every 20 minutes (20 * 60 * 1000 ms), both after
 * the device boots and after a connectivity change when a network is available. Both branches and
 * PushManager build the PendingIntent from the same component with request code 0, so each
 * setRepeating call replaces the earlier alarm instead of adding another.
 */
package com.jm.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jm.util.DeviceUtil;

import java.util.Calendar;

public class BootBroadCastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			Intent serviceIntent = new Intent(context, AlarmService.class);
			serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent sender = PendingIntent.getService(context, 0, serviceIntent, 0);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());// 当前的系统时间
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 20 * 60 * 1000, sender);
		} else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			// 如果检测到网络变化，也重启
			if (DeviceUtil.isNetworkAvailable(context)) {
				// Same scheduling as the boot branch, done again so the service keeps running once
				// the network comes back.
				Intent serviceIntent = new Intent(context, AlarmService.class);
				serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent sender = PendingIntent.getService(context, 0, serviceIntent, 0);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());// 当前的系统时间
				AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 20 * 60 * 1000, sender);
			}
		}
	}
}
