/*
 * Static helpers that read the version code, network state, device id and package name from a
 * Context. getDeviceId caches its first non-null result for the process, so later calls skip the
 * telephony lookup.
 */
package com.jm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public final class DeviceUtil {
	private static String cachedDeviceId = null;
	
	private static String fallbackId = null;
	
	/**
	 * Returns 0 instead of throwing when no package has this name.
	 */
	public static int getVersionCode(Context context, String pkgName) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS);
			LogUtil.error("getVersionCode:" + packageInfo.versionCode);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.warn("获取包" + pkgName + "的VersionCode失败");
			e.printStackTrace();
		}
		return 0;
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network.
		if (manager.getActiveNetworkInfo() != null) {
			return manager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}
	
	public static String getDeviceId(Context context) {
		if (cachedDeviceId == null) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back to ANDROID_ID when the telephony id is null; if that is null too, the
			// cache stays null and the next call tries both again.
			if ((cachedDeviceId = tm.getDeviceId()) == null)
				cachedDeviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		}
		return cachedDeviceId;
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
