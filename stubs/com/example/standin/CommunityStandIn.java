/*
 * Answers com.sun.net.httpserver exchanges for one community kept in static collections. handle
 * sends img/ and download/ paths back as raw bytes, sends sharesdk/ and sys/ paths to the HTML
 * page method, and sends every other path to call, which answers JSON. Any JSONException or
 * RuntimeException there becomes a bare 500. reset, which also runs from the static initializer,
 * seeds the state. reset and the request handling both take the class lock, so a request never
 * reads the state halfway through a reset. One counter, nextId, numbers posts, chats and uploaded
 * image names alike.
 */
package com.example.standin;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the community server (community.example), not the real one; it is also the sign-in
 * service. It keeps its state in memory.
 *
 * Protocol: each call is a form POST to http://community.example/PATH whose answer is a JSON object
 * with "rs": "rs_succ" or an error code ("noSuchUser", "loginFail", "emailExist",
 * "nickNameExist", "blocked", "notBound", "noSuchStatus"); lists come as "list" and are paged by
 * "page" (from 1) and "pageSize".
 * - user/login imei | account, password: signs in, creating a user for a new IMEI; "user".
 * - user/info myUserId, userId: "user", as myUserId sees them (followed, blocked, friend).
 * - user/list kind (hot, new, recommend, search, fans, follows, blocked), userId, targetId,
 *   keyword, type (2 nick name, 5 account), city: users.
 * - user/follow and user/block userId, targetId, follow | block (true or false).
 * - user/mood userId, mood; user/password userId, password; user/update userId, nickName, gender,
 *   birthday, email, signature; user/upload userId, image (base64): "imageUrl";
 *   user/imageUrl userId, imageUrl.
 * - status/list userId, threadId (0: the community's threads): the thread's first status, then
 *   its replies; status/comments objectId, objectType; status/user kind (status, event),
 *   userId, replies; status/publish userId, content, typeId, rootId (0: a new thread).
 * - msg/unread userId: "count"; msg/list userId, friendId; msg/sessions userId; msg/send userId,
 *   friendId, content; msg/sys userId: the waiting system messages, handed out once.
 * - magic/list: the magic items.
 * - share/sites uid, lan, cty: the sites with the user's bound state; share/unbind uid, siteId;
 *   share/send uid, content, siteIds (comma-separated).
 * Pages (GET): sharesdk/bind.do?mark=SITE&amp;userId=UID leads to sharesdk/success.jsp (binds) or
 * sharesdk/fail.jsp; sharesdk/wb/app.do is the share info page; sys/preview.do?id=N a system
 * message's preview; img/NAME an uploaded or magic image; download/NAME a download.
 */
public final class CommunityStandIn {

	public static final class Person {
		public int id;
		String imei;
		public String account;
		public String password;
		public String nickName;
		String gender = "2";
		String age = "";
		String city = "";
		public String mood = "";
		public String email = "";
		public String imageUrl = "";
		String signature = "";
		String birthday = "";
		public final Set<Integer> follows = new LinkedHashSet<>();
		public final Set<Integer> blocks = new LinkedHashSet<>();
	}

	static final class Post {
		long id;
		long rootId;
		int userId;
		String content;
		String imageUrl = "";
		String objectId;
		String objectType;
		int typeId;
		boolean event;
		long time;
	}

	static final class Chat {
		long id;
		int from;
		int to;
		String content;
		long time;
		boolean read;
	}

	public static final Map<Integer, Person> people = new LinkedHashMap<>();
	static final List<Post> posts = new ArrayList<>();
	static final List<Chat> chats = new ArrayList<>();
	static final Map<Integer, List<JSONObject>> notices = new HashMap<>();
	public static final Map<Integer, Set<Integer>> bound = new HashMap<>();
	/** Shares received, as "uid:siteId:content". */
	public static final List<String> shares = new ArrayList<>();
	static final Map<String, byte[]> images = new HashMap<>();
	private static final String[][] SITES = {
			{"en", "Photo Wall", "zh_CN", "照片墙", "zh_TW", "照片牆", "ja", "フォトウォール"},
			{"en", "Micro Blog", "zh_CN", "微博客", "zh_TW", "微部落格", "ja", "ミニブログ"},
			{"en", "Friend Circle", "zh_CN", "朋友圈", "zh_TW", "朋友圈", "ja", "友達の輪"}};
	private static long nextId;

	static {
		reset();
	}

	/** Back to the seeded state: 12 users with follows, two threads with replies and comments. */
	public static synchronized void reset() {
		people.clear();
		posts.clear();
		chats.clear();
		notices.clear();
		bound.clear();
		shares.clear();
		images.clear();
		nextId = 1;
		String[] names = {"Anna", "Ben", "Cora", "Dan", "Eva", "Finn", "Gina", "Hugo", "Iris", "Jack", "Kira", "Leo"};
		for (int i = 0; i < names.length; i++) {
			Person person = addPerson(null);
			person.nickName = names[i];
			person.account = names[i].toLowerCase();
			person.password = "secret" + (i + 1);
			person.gender = String.valueOf(i % 2);
			person.age = String.valueOf(20 + i);
			person.city = i % 3 == 0 ? "Lisbon" : "Porto";
			person.mood = "Hello from " + names[i];
		}
		for (int fan = 2; fan <= 12; fan++) {
			people.get(fan).follows.add(1);
			if (fan > 6) {
				people.get(fan).follows.add(2);
			}
		}
		Post first = post(1, "Welcome to the community!", 0, 0);
		first.imageUrl = "http://community.example/img/magic1.png";
		post(2, "Nice to be here", first.id, 0);
		post(3, "Same here", first.id, 0);
		post(2, "Anyone up for a game tonight?", 0, 1);
		Post comments = post(4, "What do you think of the app?", 0, 0);
		comments.objectId = "app";
		comments.objectType = "app";
		post(5, "I like it", comments.id, 0);
	}

	private static Person addPerson(String imei) {
		Person person = new Person();
		person.id = people.size() + 1;
		person.imei = imei;
		person.nickName = "Guest" + person.id;
		person.account = "guest" + person.id;
		person.password = "";
		people.put(person.id, person);
		return person;
	}

	private static Post post(int userId, String content, long rootId, int typeId) {
		Post post = new Post();
		post.id = nextId++;
		post.userId = userId;
		post.content = content;
		post.rootId = rootId;
		post.typeId = typeId;
		post.time = System.currentTimeMillis() + post.id;
		posts.add(post);
		return post;
	}

	private static void event(int userId, String content) {
		post(userId, content, 0, 0).event = true;
	}

	private static void notice(int userId, String title, String content, int type, int actionId, int previewId) {
		JSONObject notice = new JSONObject(Map.of("title", title, "content", content, "type", type, "actionId", actionId,
				"previewId", previewId));
		notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(notice);
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> form = StandIns.form(exchange);
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		if (path.startsWith("img/") || path.startsWith("download/")) {
			byte[] bytes;
			synchronized (CommunityStandIn.class) {
				bytes = images.get(path);
			}
			if (bytes == null) {
				bytes = path.startsWith("img/magic") ? StandIns.png(path.hashCode()) : path.getBytes();
			}
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
			return;
		}
		String answer;
		try {
			synchronized (CommunityStandIn.class) {
				answer = path.startsWith("sharesdk/") || path.startsWith("sys/") ? page(path, form)
						: call(path, form, host).toString();
			}
		} catch (JSONException | RuntimeException e) {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		StandIns.answer(exchange, answer.startsWith("{") ? "application/json" : "text/html", answer);
	}

	private static int num(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("rs", "rs_succ");
	}

	private static JSONObject error(String code) throws JSONException {
		return new JSONObject().put("rs", code);
	}

	private static <T> JSONObject page(List<T> items, Map<String, String> form, java.util.function.Function<T, Object> json)
			throws JSONException {
		int size = num(form, "pageSize") > 0 ? num(form, "pageSize") : 10;
		int from = Math.max(0, (num(form, "page") - 1) * size);
		JSONArray list = new JSONArray();
		for (T item : items.subList(Math.min(from, items.size()), Math.min(from + size, items.size()))) {
			list.put(json.apply(item));
		}
		return ok().put("list", list);
	}

	private static int fans(Person person) {
		return (int) people.values().stream().filter(p -> p.follows.contains(person.id)).count();
	}

	private static JSONObject user(Person p, int me) {
		Person viewer = people.get(me);
		boolean followed = viewer != null && viewer.follows.contains(p.id);
		try {
			return new JSONObject().put("userId", p.id).put("nickName", p.nickName).put("account", p.account)
					.put("gender", p.gender).put("age", p.age).put("city", p.city).put("mood", p.mood)
					.put("imageUrl", p.imageUrl).put("email", p.email).put("signature", p.signature)
					.put("birthday", p.birthday).put("fansNum", fans(p)).put("followNum", p.follows.size())
					.put("statusNum", posts.stream().filter(s -> s.userId == p.id && !s.event && s.rootId == 0).count())
					.put("eventsNum", posts.stream().filter(s -> s.userId == p.id && s.event).count())
					.put("online", p.id % 2 == 1).put("followed", followed)
					.put("blocked", viewer != null && viewer.blocks.contains(p.id))
					.put("friend", followed && p.follows.contains(me));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject status(Post s) {
		try {
			return new JSONObject().put("statusId", s.id).put("rootId", s.rootId).put("userId", s.userId)
					.put("nickName", people.get(s.userId).nickName).put("content", s.content).put("imageUrl", s.imageUrl)
					.put("time", s.time).put("replyNum", posts.stream().filter(r -> r.rootId == s.id).count());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static JSONObject message(Chat c, int me) {
		Person friend = people.get(c.from == me ? c.to : c.from);
		try {
			return new JSONObject().put("messageId", c.id).put("fromUserId", c.from).put("friendId", friend.id)
					.put("friendNickName", friend.nickName).put("content", c.content).put("time", c.time)
					.put("imageUrl", people.get(c.from).imageUrl);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<Post> posts(Predicate<Post> filter, boolean newestFirst) {
		Comparator<Post> order = Comparator.comparingLong(p -> p.id);
		return posts.stream().filter(filter).sorted(newestFirst ? order.reversed() : order).collect(Collectors.toList());
	}

	/** A thread: its first status, then its replies. */
	private static List<Post> thread(Post root) {
		List<Post> thread = new ArrayList<>();
		if (root != null) {
			thread.add(root);
			thread.addAll(posts(p -> p.rootId == root.id, false));
		}
		return thread;
	}

	private static JSONObject call(String path, Map<String, String> form, String host) throws JSONException {
		int userId = num(form, "userId");
		int me = form.containsKey("myUserId") ? num(form, "myUserId") : userId;
		Person person = people.get(userId);
		Person target = people.get(num(form, "targetId"));
		switch (path) {
			case "user/login": {
				Person found = null;
				for (Person p : people.values()) {
					if (form.containsKey("imei") ? form.get("imei").equals(p.imei)
							: p.account.equals(form.get("account")) && p.password.equals(form.get("password"))) {
						found = p;
					}
				}
				if (found == null && form.containsKey("imei")) {
					found = addPerson(form.get("imei"));
					notice(found.id, "Welcome", "Tell us what you think of the community.", 1, 0, 0);
					notice(found.id, "What's new", "Chat rooms now have magic items.", 0, 1, 1);
				}
				return found == null ? error("loginFail") : ok().put("user", user(found, found.id));
			}
			case "user/info":
				return person == null ? error("noSuchUser") : ok().put("user", user(person, me));
			case "user/list": {
				String kind = form.get("kind");
				Person viewer = people.get(userId);
				List<Person> all = new ArrayList<>(people.values());
				Comparator<Person> byFans = Comparator.comparingInt(p -> -fans(p));
				List<Person> list;
				if ("hot".equals(kind)) {
					list = all.stream().sorted(byFans).collect(Collectors.toList());
				} else if ("new".equals(kind)) {
					list = all.stream().sorted(Comparator.comparingInt(p -> -p.id)).collect(Collectors.toList());
				} else if ("recommend".equals(kind)) {
					list = all.stream().filter(p -> p.id != userId && (viewer == null || !viewer.follows.contains(p.id)
							&& !viewer.blocks.contains(p.id))).sorted(byFans).collect(Collectors.toList());
				} else if ("search".equals(kind)) {
					String keyword = form.getOrDefault("keyword", "").toLowerCase();
					String city = form.getOrDefault("city", "");
					list = all.stream().filter(p -> (num(form, "type") == 5 ? p.account : p.nickName).toLowerCase()
							.contains(keyword) && (city.isEmpty() || city.equals(p.city))).collect(Collectors.toList());
				} else if ("fans".equals(kind) && target != null) {
					list = all.stream().filter(p -> p.follows.contains(target.id)).collect(Collectors.toList());
				} else if ("follows".equals(kind) && target != null) {
					list = target.follows.stream().map(people::get).collect(Collectors.toList());
				} else if ("blocked".equals(kind) && viewer != null) {
					list = viewer.blocks.stream().map(people::get).collect(Collectors.toList());
				} else {
					return error("noSuchUser");
				}
				return page(list, form, p -> user(p, userId));
			}
			case "user/follow":
			case "user/block": {
				if (person == null || target == null) {
					return error("noSuchUser");
				}
				boolean on = Boolean.parseBoolean(form.getOrDefault("follow", form.get("block")));
				Set<Integer> set = path.equals("user/follow") ? person.follows : person.blocks;
				if (on && set.add(target.id) && path.equals("user/follow")) {
					event(userId, person.nickName + " followed " + target.nickName);
					notice(target.id, "New fan", person.nickName + " follows you now.", 2, 0, 0);
				} else if (!on) {
					set.remove(target.id);
				}
				return ok();
			}
			case "user/mood":
			case "user/password":
			case "user/imageUrl":
			case "user/update": {
				if (person == null) {
					return error("noSuchUser");
				}
				if (path.equals("user/mood")) {
					person.mood = form.get("mood");
					event(userId, person.nickName + " changed the mood: " + person.mood);
				} else if (path.equals("user/password")) {
					person.password = form.get("password");
				} else if (path.equals("user/imageUrl")) {
					person.imageUrl = form.get("imageUrl");
				} else {
					String nickName = form.get("nickName");
					String email = form.getOrDefault("email", "");
					for (Person other : people.values()) {
						if (other != person && other.nickName.equals(nickName)) {
							return error("nickNameExist");
						}
						if (other != person && !email.isEmpty() && email.equals(other.email)) {
							return error("emailExist");
						}
					}
					person.nickName = nickName;
					person.email = email;
					person.gender = form.get("gender");
					person.birthday = form.get("birthday");
					person.signature = form.get("signature");
				}
				return ok();
			}
			case "user/upload": {
				if (person == null) {
					return error("noSuchUser");
				}
				String name = "img/u" + userId + "_" + (nextId++);
				images.put(name, Base64.getDecoder().decode(form.get("image")));
				return ok().put("imageUrl", host + name);
			}
			case "status/list": {
				long threadId = Long.parseLong(form.getOrDefault("threadId", "0"));
				List<Post> list = threadId == 0 ? posts(p -> p.rootId == 0 && !p.event && p.objectId == null, true)
						: thread(posts.stream().filter(p -> p.id == threadId).findFirst().orElse(null));
				return page(list, form, CommunityStandIn::status);
			}
			case "status/comments": {
				Post root = posts.stream().filter(p -> p.rootId == 0 && form.get("objectId").equals(p.objectId)
						&& form.get("objectType").equals(p.objectType)).findFirst().orElse(null);
				return page(thread(root), form, CommunityStandIn::status);
			}
			case "status/user": {
				boolean events = "event".equals(form.get("kind"));
				boolean replies = Boolean.parseBoolean(form.get("replies"));
				return page(posts(p -> p.userId == userId && p.event == events && (events || replies || p.rootId == 0), true),
						form, CommunityStandIn::status);
			}
			case "status/publish": {
				long rootId = Long.parseLong(form.getOrDefault("rootId", "0"));
				if (person == null) {
					return error("noSuchUser");
				}
				if (rootId != 0 && posts.stream().noneMatch(p -> p.id == rootId)) {
					return error("noSuchStatus");
				}
				return ok().put("statusId", post(userId, form.get("content"), rootId, num(form, "typeId")).id);
			}
			case "msg/unread":
				return ok().put("count", chats.stream().filter(c -> c.to == userId && !c.read).count());
			case "msg/list": {
				int friendId = num(form, "friendId");
				List<Chat> list = chats.stream().filter(c -> c.from == userId && c.to == friendId
						|| c.from == friendId && c.to == userId).collect(Collectors.toList());
				list.stream().filter(c -> c.to == userId).forEach(c -> c.read = true);
				return page(list, Map.of("pageSize", "1000"), c -> message(c, userId));
			}
			case "msg/sessions": {
				Map<Integer, Chat> latest = new LinkedHashMap<>();
				for (Chat c : chats) {
					if (c.from == userId || c.to == userId) {
						latest.remove(c.from == userId ? c.to : c.from);
						latest.put(c.from == userId ? c.to : c.from, c);
					}
				}
				List<Chat> list = new ArrayList<>(latest.values());
				java.util.Collections.reverse(list);
				return page(list, Map.of("pageSize", "1000"), c -> message(c, userId));
			}
			case "msg/send": {
				Person friend = people.get(num(form, "friendId"));
				if (person == null || friend == null) {
					return error("noSuchUser");
				}
				if (friend.blocks.contains(userId)) {
					return error("blocked");
				}
				Chat chat = new Chat();
				chat.id = nextId++;
				chat.from = userId;
				chat.to = friend.id;
				chat.content = form.get("content");
				chat.time = System.currentTimeMillis();
				chats.add(chat);
				return ok().put("messageId", chat.id);
			}
			case "msg/sys": {
				List<JSONObject> waiting = notices.getOrDefault(userId, new ArrayList<>());
				notices.remove(userId);
				return ok().put("list", new JSONArray(waiting));
			}
			case "magic/list": {
				JSONArray list = new JSONArray();
				String[] names = {"smile", "wave", "heart"};
				for (int i = 0; i < names.length; i++) {
					list.put(new JSONObject().put("shortName", names[i]).put("baseUrl", host + "img/")
							.put("imagePath", "magic" + (i + 1) + ".png"));
				}
				return ok().put("list", list);
			}
			case "share/sites": {
				String language = form.getOrDefault("lan", "en") + ("zh".equals(form.get("lan"))
						? "_" + ("TW".equals(form.get("cty")) ? "TW" : "CN") : "");
				Set<Integer> mine = bound.getOrDefault(num(form, "uid"), Set.of());
				JSONArray list = new JSONArray();
				for (int i = 0; i < SITES.length; i++) {
					String name = SITES[i][1];
					for (int j = 0; j < SITES[i].length; j += 2) {
						name = SITES[i][j].equals(language) ? SITES[i][j + 1] : name;
					}
					list.put(new JSONObject().put("siteId", i + 1).put("name", name)
							.put("bindUrl", host + "sharesdk/bind.do").put("bound", mine.contains(i + 1)));
				}
				return ok().put("list", list);
			}
			case "share/unbind":
				bound.getOrDefault(num(form, "uid"), new LinkedHashSet<>()).remove(num(form, "siteId"));
				return ok();
			case "share/send": {
				Set<Integer> mine = bound.getOrDefault(num(form, "uid"), Set.of());
				for (String siteId : form.getOrDefault("siteIds", "").split(",")) {
					if (siteId.isEmpty() || !mine.contains(Integer.parseInt(siteId))) {
						return error("notBound");
					}
					shares.add(num(form, "uid") + ":" + siteId + ":" + form.get("content"));
				}
				return ok();
			}
			default:
				return error("noSuchCall");
		}
	}

	/** The HTML pages that the share WebViews and the message preview load. */
	private static String page(String path, Map<String, String> form) {
		int site = num(form, "mark");
		int uid = num(form, "userId");
		switch (path) {
			case "sharesdk/bind.do":
				return "<html><body><p>Bind " + SITES[site - 1][1] + " to your account?</p>"
						+ "<a href=\"success.jsp?mark=" + site + "&userId=" + uid + "\">Bind</a> "
						+ "<a href=\"fail.jsp?mark=" + site + "\">Cancel</a></body></html>";
			case "sharesdk/success.jsp":
				bound.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(site);
				return "<html><body>Bound.</body></html>";
			case "sharesdk/fail.jsp":
				return "<html><body>Not bound.</body></html>";
			case "sharesdk/wb/app.do":
				return "<html><body><p>Share this app with your friends on " + SITES.length + " sites.</p>"
						+ "<a href=\"http://community.example/download/app.apk\">Download the app</a></body></html>";
			default:
				return "<html><body>Preview " + form.get("id") + "</body></html>";
		}
	}
}
