package com.example.standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the push server's doPush.do, not the real server. It holds push messages per
 * package; a request (form fields imei, packageName, version, time, type) gets the first message
 * held for its packageName whose "type" is the form's type or unset, as result 0 with name,
 * content, operate, url and packageName; with none it answers result 1.
 */
public final class PushStandIn {
	/** Push messages per package, each a map of the answer's fields plus an optional "type". */
	public static final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
	/** The forms received, oldest first. */
	public static final List<Map<String, String>> requests = new ArrayList<>();

	public static synchronized void hold(String packageName, Map<String, Object> message) {
		messages.computeIfAbsent(packageName, k -> new ArrayList<>()).add(message);
	}

	static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = StandIns.form(exchange);
		JSONObject answer = new JSONObject();
		int result = 1;
		synchronized (PushStandIn.class) {
			if (!form.isEmpty()) {
				requests.add(form);
			}
			for (Map<String, Object> message : messages.getOrDefault(form.get("packageName"), new ArrayList<>())) {
				Object type = message.get("type");
				if (type == null || String.valueOf(type).equals(form.get("type"))) {
					answer = new JSONObject(message);
					answer.remove("type");
					result = 0;
					break;
				}
			}
		}
		try {
			answer.put("result", result);
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
		StandIns.answer(exchange, "application/json", answer.toString());
	}
}
