/*
 * Turns the server's JSON text into a ServerResponse. It returns null for empty or unparseable
 * text; otherwise it always sets result and, only when result is 0, fills content, operate, url,
 * packageName and title.
 */
package com.jm.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
	public static ServerResponse parse(String responseText) {
		if (responseText == null || responseText.equals(""))
			return null;
		ServerResponse resp = null;
		JSONObject json = null;
		try {
			json = new JSONObject(responseText);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (json != null) {
			resp = new ServerResponse();
			// optInt returns 0 for a missing key, so an answer with no result field is treated as
			// found.
			resp.result = json.optInt("result");
			if (json.optInt("result") == 0) {
				resp.content=json.optString("content");
				resp.operate=json.optInt("operate");
				resp.url=json.optString("url");
				resp.packageName=json.optString("packageName");
				// The title comes from the JSON key "name".
				resp.title=json.optString("name");
			}
		}
		return resp;
	}  
}
