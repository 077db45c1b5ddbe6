/*
 * Stand-in for the app's PHP backend: its in-memory data. One table (a list of string rows,
 * each with a string "id") per kind of record, the fixed lists of seed.json (provinces, cities,
 * areas, Baidu codes, colleges, job types, banners, agreements, version), and a temp folder
 * holding the served files (seed images, update/app.apk, uploads).
 */
package stub.api;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class Store {
	final File dir;
	final Map<String, Object> seed;
	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();
	private final Map<String, Integer> lastId = new LinkedHashMap<String, Integer>();
	private int uploads;

	@SuppressWarnings("unchecked")
	Store() throws IOException {
		InputStream in = Store.class.getResourceAsStream("seed.json");
		if (in == null) {
			throw new IOException("stub/api/seed.json is not on the class path");
		}
		seed = ApiServer.JSON.readValue(in, Map.class);
		in.close();
		dir = Files.createTempDirectory("api-stub").toFile();
		for (Map<String, String> banner : list("banners")) {
			writeImage(banner.get("url"), new Color(0x3399cc));
		}
		writeImage("uploads/default.png", new Color(0xcccccc));
		write("update/app.apk", ("PK stand-in update " + version().get("ver")).getBytes("UTF-8"));
		Map<String, List<Map<String, String>>> rows = (Map<String, List<Map<String, String>>>) seed.get("tables");
		for (Map.Entry<String, List<Map<String, String>>> t : rows.entrySet()) {
			for (Map<String, String> r : t.getValue()) {
				Map<String, String> row = "user".equals(t.getKey()) || "company".equals(t.getKey())
						? newAccount(t.getKey(), r.get("phone"), r.get("password"))
						: insert(t.getKey(), new LinkedHashMap<String, String>());
				row.putAll(r);
				lastId.put(t.getKey(), Math.max(lastId.get(t.getKey()), Integer.parseInt(row.get("id"))));
				fillTimes(row);
			}
		}
	}

	// ---- seed lists ----

	@SuppressWarnings("unchecked")
	List<Map<String, String>> list(String name) {
		return (List<Map<String, String>>) seed.get(name);
	}

	@SuppressWarnings("unchecked")
	Map<String, String> map(String name) {
		return (Map<String, String>) seed.get(name);
	}

	Map<String, String> version() {
		return map("version");
	}

	/** The first row of a seed list whose key has the value, or null. */
	Map<String, String> lookup(String list, String key, String value) {
		for (Map<String, String> r : list(list)) {
			if (value.equals(r.get(key))) return r;
		}
		return null;
	}

	// ---- tables ----

	List<Map<String, String>> table(String name) {
		List<Map<String, String>> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<Map<String, String>>();
			tables.put(name, t);
		}
		return t;
	}

	/** Adds the row with the next id (as a string) and returns it. */
	Map<String, String> insert(String name, Map<String, String> row) {
		Integer last = lastId.get(name);
		int id = (last == null ? 0 : last) + 1;
		lastId.put(name, id);
		row.put("id", String.valueOf(id));
		table(name).add(row);
		return row;
	}

	Map<String, String> get(String name, String id) {
		for (Map<String, String> r : table(name)) {
			if (r.get("id").equals(id)) return r;
		}
		return null;
	}

	/** Rows whose fields equal the given key/value pairs. */
	List<Map<String, String>> find(String name, String... kv) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : table(name)) {
			boolean ok = true;
			for (int i = 0; i < kv.length; i += 2) {
				if (!kv[i + 1].equals(r.get(kv[i]))) ok = false;
			}
			if (ok) out.add(r);
		}
		return out;
	}

	Map<String, String> first(String name, String... kv) {
		List<Map<String, String>> l = find(name, kv);
		return l.isEmpty() ? null : l.get(0);
	}

	void delete(String name, Map<String, String> row) {
		table(name).remove(row);
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	static void fillTimes(Map<String, String> row) {
		if (!row.containsKey("created_at")) row.put("created_at", now());
		if (!row.containsKey("updated_at")) row.put("updated_at", row.get("created_at"));
	}

	/** A person ("user") or company account with every field the screens read. */
	Map<String, String> newAccount(String kind, String phone, String password) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("phone", phone);
		r.put("password", password);
		r.put("is_detailed", "0");
		r.put("email", phone + "@mail.example");
		r.put("star_level", "5.0");
		if ("user".equals(kind)) {
			for (String k : new String[] { "nickname", "name", "sign", "birthday", "age", "high",
					"college", "core", "grade", "exp", "about", "sparetime", "qq", "alipay",
					"province", "city", "area", "city_id" }) {
				r.put(k, "");
			}
			r.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
			r.put("icon", "uploads/default.png");
			r.put("sex", "0");
			r.put("intent_one", "0");
			r.put("intent_two", "0");
			r.put("intent_three", "0");
			r.put("open_company", "1");
			r.put("open_exp_stranger", "1");
			r.put("open_contact_stranger", "1");
			r.put("open_contact_workmate", "1");
		} else {
			for (String k : new String[] { "name", "web", "kind", "address", "about", "linkman" }) {
				r.put(k, "");
			}
			r.put("logo", "uploads/default.png");
		}
		fillTimes(r);
		return insert(kind, r);
	}

	// ---- files ----

	/** Stores an upload under Public/uploads/ (the app marks such ask images) and returns its path. */
	String saveUpload(String filename, byte[] data) throws IOException {
		String safe = new File(filename).getName().replaceAll("[^A-Za-z0-9._-]", "_");
		String rel = "Public/uploads/" + (++uploads) + "_" + safe;
		write(rel, data);
		return rel;
	}

	private void write(String rel, byte[] data) throws IOException {
		File f = new File(dir, rel);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
	}

	private void writeImage(String rel, Color color) throws IOException {
		BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 64, 32);
		g.dispose();
		File f = new File(dir, rel);
		f.getParentFile().mkdirs();
		ImageIO.write(img, "png", f);
	}

	void deleteFiles() {
		deleteTree(dir);
	}

	private static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) deleteTree(c);
		}
		f.delete();
	}

	/** The stored file whose relative path ends the request path (/files/uploads/a.png), or null. */
	File findFile(String path) {
		String p = path.startsWith("/") ? path.substring(1) : path;
		while (p.length() > 0) {
			File f = new File(dir, p);
			if (f.isFile() && !p.contains("..")) return f;
			int slash = p.indexOf('/');
			if (slash < 0) break;
			p = p.substring(slash + 1);
		}
		return null;
	}
}
