package com.example.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad server, not the real one: /confg/init serves a config (retry and show
 * intervals in seconds, the report base, one text ad), failing with 500 while failConfigs is
 * above 0; /report counts the reports it gets by their "kind".
 */
public final class AdStandIn {
	public static volatile int failConfigs = 0;
	public static volatile String showInterval = "0";
	public static final AtomicInteger configRequests = new AtomicInteger();
	/** Reports received per kind. */
	public static final Map<String, Integer> reports = new ConcurrentHashMap<>();

	public static void reset() {
		failConfigs = 0;
		showInterval = "0";
		configRequests.set(0);
		reports.clear();
	}

	static void config(HttpExchange exchange) throws IOException {
		StandIns.form(exchange);
		configRequests.incrementAndGet();
		if (failConfigs > 0) {
			failConfigs--;
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		StandIns.answer(exchange, "application/json", "{\"retryInterval\":\"5\",\"showInterval\":\"" + showInterval
				+ "\",\"reportBase\":\"http://adserver.example/report\","
				+ "\"ad\":{\"text\":\"Try the new puzzle pack\",\"link\":\"http://adserver.example/ad\"}}");
	}

	static void report(HttpExchange exchange) throws IOException {
		reports.merge(String.valueOf(StandIns.form(exchange).get("kind")), 1, Integer::sum);
		StandIns.answer(exchange, "text/plain", "ok");
	}
}
