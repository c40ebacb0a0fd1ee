/*
 * Sends the push request to the server off the main thread. When the parsed answer has result 0,
 * it posts a notification that opens either a web address or the first installed app from a list.
 * doInBackground builds the form from fields AlarmService filled in onStart, posts it through
 * HttpUtil and passes the parsed ServerResponse to showNotification. The notification uses
 * AlarmService's static Notification and NotificationManager with id 1, so each new push replaces
 * the previous one.
 */
package com.jm.manager;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.jm.model.ResponseParser;
import com.jm.model.ServerResponse;
import com.jm.util.HttpUtil;
import com.jm.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class PushTask extends AsyncTask<Object, Integer, Object> {
	final AlarmService service;

	public PushTask(AlarmService service) {
		super();
		this.service = service;
	}
	
	/**
	 * operate 2 opens serverResponse.url with a VIEW intent, and operate 1 takes a launch intent
	 * for an installed package.
	 */
	private void showNotification(ServerResponse serverResponse)
	{
		Intent intent = null;
		if(serverResponse.operate == 2){
			intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(serverResponse.url);
			intent.setData(content_url);
		}else 
		if (serverResponse.operate == 1){
			// 多个包名以分号分隔，启动第一个已安装的应用
			String[] sourcePackageName = serverResponse.packageName.split(";");
			// For example, "a.b;c.d" tries a.b first and then c.d; the list of installed packages
			// is fetched again for each name.
			for (int i = 0; i < sourcePackageName.length; i ++){
				List<PackageInfo> packageInfoList = service.getPackageManager().getInstalledPackages(0);
				ArrayList<String> installedPackageName = new ArrayList<String>();
				if (packageInfoList != null) {
					for (int j = 0; j < packageInfoList.size(); j++) {					
						PackageInfo info = packageInfoList.get(j);
						installedPackageName.add(info.packageName);
					}
				}
				if(installedPackageName.contains(sourcePackageName[i])){
					intent = service.getPackageManager().getLaunchIntentForPackage(sourcePackageName[i]);
					break;
				}
			}
		} 
		// Nothing to open: an unknown operate, or none of the listed apps installed.
		if (intent == null)
			return;
		PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		service.notification.setLatestEventInfo(service, serverResponse.title, serverResponse.content, pendingIntent);
		service.notificationManager.notify(1, service.notification);
	}

	/**
	 * The execute arguments are ignored, since all input comes from the service's fields.
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		// imei, packageName, version, time
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("imei", service.imei));
		nameValuePairs.add(new BasicNameValuePair("packageName", service.packageName));
		nameValuePairs.add(new BasicNameValuePair("version", service.version));
		nameValuePairs.add(new BasicNameValuePair("time", service.time));
		nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(service.pushType)));
		String responseText = HttpUtil.postForm(nameValuePairs);

		LogUtil.info("成功后返回的信息:" + responseText);

		// HttpUtil.postForm returns an empty string on any failure, so the task ends here without
		// parsing.
		if (responseText == null || responseText.equals(""))
			return responseText;

		ServerResponse serverResponse = ResponseParser.parse(responseText);
		service.serverResponse = serverResponse;
		if (serverResponse != null && serverResponse.result == 0){
			showNotification(serverResponse);
		}
			
		return responseText;
		
		
	}
}
