/*
 * Posts form fields, encoded as UTF-8, to the address returned by ServerConnector.probeServer and
 * returns the body of a 200 answer. Every other outcome (no address, another status code or an
 * exception) gives an empty string, which PushTask reads as no answer. Each call creates its own
 * client and shuts it down in finally, so no connection outlives the call.
 */
package com.jm.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	/**
	 * 发送请求到服务器 返回输出的内容
	 */

	public static String postForm(List<BasicNameValuePair> formParams) {
		// Null means the probe connection failed, and in that case no POST is sent.
		String url = ServerConnector.probeServer();
		if (url != null) {
			HttpPost httpPost = new HttpPost(url);
			synchronized (httpPost) {
				LogUtil.info(url);
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					//发出数据的编码格式
					httpPost.setEntity(new UrlEncodedFormEntity(formParams, HTTP.UTF_8));
					HttpResponse response = httpClient.execute(httpPost);
					
					// Any status other than 200 is logged and falls through to the empty-string
					// return.
					if (response.getStatusLine().getStatusCode() == 200) {
						//返回数据的编码格式
						return EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
					} else {
						LogUtil.error("connect server fail statuscode="
								+ response.getStatusLine().getStatusCode());
					}
				} catch (UnsupportedEncodingException e) {
					LogUtil.error("HttpUtil 不支持的编码异常");
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					LogUtil.error("HttpUtil 客户端协议异常");
					e.printStackTrace();
				} catch (IOException e) {
					LogUtil.error("HttpUtil 输入输出异常" + e.getMessage());
					e.printStackTrace();
				} finally {
					// Closes the client's connections, an unread answer's too.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
		return "";
	}
}
