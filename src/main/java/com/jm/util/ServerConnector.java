/*
 * Checks that the fixed push address is reachable by opening and then closing an HTTP connection
 * to it, with 30-second connect and read timeouts. It returns that address on success and null on
 * any URL or I/O failure, and HttpUtil uses the result to decide whether to post.
 */
package com.jm.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class ServerConnector {
    
	public static String probeServer() {
		String res = null;
		try {
			URL url = new URL("http://push.example/doPush.do");
			// 获得连接
			HttpURLConnection httpConnect = (HttpURLConnection) url.openConnection();
			httpConnect.setDoInput(true); //设置输入，读取数据
			httpConnect.setRequestMethod("POST");
			httpConnect.setConnectTimeout(30000);//设置连接超时
			httpConnect.setReadTimeout(30000);//设置读取超时
			// 连接
			httpConnect.connect();
			httpConnect.disconnect();
			// 连接成功
			res = "http://push.example/doPush.do";
		} catch (MalformedURLException e) {
			LogUtil.warn("创建网络连接失败");
			e.printStackTrace();
			res = null;
		} catch (IOException e) {
			LogUtil.warn("网络连接IO异常");
			e.printStackTrace();
			res = null;
		} finally {
			LogUtil.info("http://push.example/doPush.do");
		}
		return res;
	}
}
