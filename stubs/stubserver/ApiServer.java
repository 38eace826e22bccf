/*
 * Stand-in for the company's API server that the app talks to (com.network.Config.url): an
 * in-memory server seeded from a data file, answering the modules the app sends, serving the
 * stored task photos under Config.serverDirectory, and keeping the crash reporter's device
 * reports. Run: java stubserver.ApiServer <data file> <port>.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves every path under /sign/. A JSON body posted to /sign/servlet/ApiServlet names a module
 * that picks the branch of answer, which runs under the server's lock and returns a map sent back
 * as JSON with status 200, its code field telling 200 from a refusal; /sign/bugrpt appends the
 * body to reports; any other path is read from the temp folder that addTask fills with
 * upload/<tid>/<n>.jpg. Data lives only in memory, so changes are lost when the process ends.
 * Paged lists count num from 1, so num 2 with size 10 over 25 rows sends rows 10 to 19 and count
 * 25.
 */
public class ApiServer implements HttpHandler {

	public static class User {
		public int uid;
		public String username, password, name, pname, depname, phone;
	}

	public static class Place {
		public int lid;
		public String city, address;
		public double Lat, Lng, radius;
	}

	public static class Punch {
		public int uid, type;
		public String time, address, state;
	}

	public static class Task {
		public int tid, sponsor_id, recipient_id, state;
		public String tname, content, time, path, result, procetime;
		public List<String> resource = new ArrayList<String>();
	}

	public static class Data {
		public String hours;
		public List<User> users = new ArrayList<User>();
		public List<Place> places = new ArrayList<Place>();
		public List<Punch> punches = new ArrayList<Punch>();
		public List<Task> tasks = new ArrayList<Task>();
	}

	public final Data data;
	public final List<String> reports = new ArrayList<String>();
	private final File files;
	private final HttpServer http;
	private final Gson gson = new Gson();

	public ApiServer(String dataFile, int port) throws Exception {
		InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
		data = gson.fromJson(reader, Data.class);
		reader.close();
		files = Files.createTempDirectory("sign-files").toFile();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/sign/", this);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public static void main(String[] args) throws Exception {
		ApiServer server = new ApiServer(args[0], Integer.parseInt(args[1]));
		System.out.println("stand-in API server on 127.0.0.1:" + server.port());
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = read(exchange.getRequestBody());
			if (path.equals("/sign/servlet/ApiServlet")) {
				JsonObject request = gson.fromJson(new String(body, "UTF-8"), JsonObject.class);
				Object answer;
				synchronized (this) {
					answer = answer(request);
				}
				reply(exchange, 200, gson.toJson(answer).getBytes("UTF-8"));
			} else if (path.equals("/sign/bugrpt")) {
				synchronized (this) {
					reports.add(new String(body, "UTF-8"));
				}
				reply(exchange, 200, new byte[0]);
			} else {
				File file = new File(files, path.substring("/sign/".length()));
				if (file.isFile() && file.getCanonicalPath().startsWith(files.getCanonicalPath())) {
					reply(exchange, 200, Files.readAllBytes(file.toPath()));
				} else {
					reply(exchange, 404, new byte[0]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(exchange, 500, new byte[0]);
			} catch (Exception ignored) {
			}
		}
	}

	private Object answer(JsonObject q) throws Exception {
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		String module = q.get("module").getAsString();
		if (module.equals("userlogin")) {
			User user = null;
			for (User u : data.users) {
				if (u.username.equals(q.get("username").getAsString())
						&& u.password.equals(q.get("password").getAsString())) {
					user = u;
				}
			}
			if (user == null) {
				return result(a, 201, "用户名或密码错误！");
			}
			a.put("uid", user.uid);
			return result(a, 200, "登录成功");
		}
		if (module.equals("userchangepwd")) {
			User user = user(q.get("uid").getAsInt());
			if (user == null || !user.password.equals(q.get("oldpwd").getAsString())) {
				return result(a, 201, "原密码错误！");
			}
			user.password = q.get("password").getAsString();
			return result(a, 200, "修改成功");
		}
		if (module.equals("getusersignstart")) {
			int uid = q.get("uid").getAsInt();
			String now = now();
			a.put("networktime", now);
			a.put("time", data.hours);
			a.put("in", punched(uid, 1, now.substring(0, 10)));
			a.put("out", punched(uid, 2, now.substring(0, 10)));
			List<Map<String, Object>> addr = new ArrayList<Map<String, Object>>();
			for (Place p : data.places) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("lid", p.lid);
				m.put("address", p.city + p.address);
				m.put("Lat", p.Lat);
				m.put("Lng", p.Lng);
				m.put("radius", p.radius);
				addr.add(m);
			}
			a.put("addr", addr);
			return result(a, 200, null);
		}
		if (module.equals("usersign")) {
			Punch p = gson.fromJson(q, Punch.class);
			if (punched(p.uid, p.type, p.time.substring(0, 10))) {
				return result(a, 201, "今天已经打过卡了");
			}
			data.punches.add(p);
			return result(a, 200, null);
		}
		if (module.equals("getRecord")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Punch p : data.punches) {
				if (p.uid == q.get("uid").getAsInt()) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("time", p.time);
					m.put("address", p.address);
					m.put("type", p.type);
					m.put("state", p.state);
					rows.add(m);
				}
			}
			Collections.sort(rows, new Comparator<Map<String, Object>>() {
				public int compare(Map<String, Object> x, Map<String, Object> y) {
					return ((String) y.get("time")).compareTo((String) x.get("time"));
				}
			});
			return page(a, rows, q);
		}
		if (module.equals("getuser")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (User u : data.users) {
				if (u.uid != q.get("uid").getAsInt()) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("uid", u.uid);
					m.put("name", u.name);
					m.put("pname", u.pname);
					m.put("depname", u.depname);
					m.put("phone", u.phone);
					rows.add(m);
				}
			}
			a.put("data", rows);
			return result(a, 200, null);
		}
		if (module.equals("issuedtask") || module.equals("receivetask")) {
			boolean issued = module.equals("issuedtask");
			int uid = q.get(issued ? "sponsor_id" : "recipient_id").getAsInt();
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (int i = data.tasks.size() - 1; i >= 0; i--) {
				Task t = data.tasks.get(i);
				if ((issued ? t.sponsor_id : t.recipient_id) == uid) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("tid", t.tid);
					m.put("tname", t.tname);
					m.put("time", t.time);
					m.put("state", t.state);
					if (!issued) {
						m.put("sponsor_name", name(t.sponsor_id));
					}
					rows.add(m);
				}
			}
			if (rows.isEmpty()) {
				a.put("count", 0);
				return result(a, 201, "暂无任务");
			}
			return page(a, rows, q);
		}
		Task task = task(q.has("tid") ? q.get("tid").getAsInt() : -1);
		if (module.equals("addTask")) {
			task = new Task();
			task.tid = data.tasks.isEmpty() ? 1 : data.tasks.get(data.tasks.size() - 1).tid + 1;
			task.tname = q.get("tname").getAsString();
			task.content = q.get("content").getAsString();
			task.sponsor_id = q.get("sponsor_id").getAsInt();
			task.recipient_id = q.get("recipient_id").getAsInt();
			if (user(task.recipient_id) == null) {
				return result(a, 201, "接收人不存在");
			}
			task.state = 1;
			task.time = now();
			task.path = "/upload/" + task.tid + "/";
			byte[][] images = gson.fromJson(q.get("img"), byte[][].class);
			File folder = new File(files, task.path);
			folder.mkdirs();
			for (int i = 0; i < images.length; i++) {
				String name = i + ".jpg";
				Files.write(new File(folder, name).toPath(), images[i]);
				task.resource.add(name);
			}
			data.tasks.add(task);
			a.put("tid", task.tid);
			a.put("time", task.time);
			return result(a, 200, null);
		}
		if (task == null) {
			return result(a, 201, "任务不存在");
		}
		if (module.equals("querytaskinfo")) {
			a.put("cretetime", task.time);
			a.put("state", task.state);
			a.put("content", task.content);
			a.put("path", task.path);
			a.put("resource", task.resource);
			a.put("sponsor_name", name(task.sponsor_id));
			a.put("recipient_name", name(task.recipient_id));
			return result(a, 200, null);
		}
		if (module.equals("querytaskresult")) {
			a.put("procestate", task.state);
			a.put("result", task.result);
			a.put("name", name(task.recipient_id));
			a.put("procetime", task.procetime);
			return result(a, 200, null);
		}
		if (module.equals("conmmittaskresult")) {
			task.result = q.get("result").getAsString();
			task.procetime = now();
			task.state = 0;
			return result(a, 200, null);
		}
		return result(a, 404, "unknown module " + module);
	}

	private Map<String, Object> result(Map<String, Object> a, int code, String msg) {
		a.put("code", code);
		if (msg != null) {
			a.put("msg", msg);
		}
		return a;
	}

	/** Page num (from 1) of size rows, with count = all rows. */
	private Map<String, Object> page(Map<String, Object> a, List<Map<String, Object>> rows, JsonObject q) {
		int size = q.get("size").getAsInt();
		int from = Math.min(rows.size(), (q.get("num").getAsInt() - 1) * size);
		a.put("count", rows.size());
		a.put("data", rows.subList(from, Math.min(rows.size(), from + size)));
		return result(a, 200, null);
	}

	private boolean punched(int uid, int type, String day) {
		for (Punch p : data.punches) {
			if (p.uid == uid && p.type == type && p.time.startsWith(day)) {
				return true;
			}
		}
		return false;
	}

	private User user(int uid) {
		for (User u : data.users) {
			if (u.uid == uid) {
				return u;
			}
		}
		return null;
	}

	private String name(int uid) {
		User u = user(uid);
		return u == null ? "" : u.name;
	}

	private Task task(int tid) {
		for (Task t : data.tasks) {
			if (t.tid == tid) {
				return t;
			}
		}
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, byte[] body) throws Exception {
		exchange.getResponseHeaders().set("Content-Type",
				status == 200 && body.length > 0 && body[0] == '{' ? "application/json; charset=utf-8"
						: "application/octet-stream");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
