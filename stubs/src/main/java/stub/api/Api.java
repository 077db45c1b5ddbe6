/*
 * Stand-in for the app's PHP backend: the base of the area classes. call() gets
 * "c.a" in lower case and returns the reply (a Map or a List, turned into JSON by ApiServer),
 * or null when the call is not of this area. Shared helpers: maps, paging, copies.
 */
package stub.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

abstract class Api {
	static final int PAGE_SIZE = 10;

	final Store db;

	Api(Store db) {
		this.db = db;
	}

	abstract Object call(String ca, Req r);

	/** A JSON object of string pairs. */
	static Map<String, String> map(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, String> info(String text) {
		return map("info", text);
	}

	/** The one-element error list that means "nothing (more)": [{"<key>":"1","info":..}]. */
	static List<Map<String, String>> none(String key, String text) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		l.add(map(key, "1", "info", text));
		return l;
	}

	static List<Map<String, String>> none(String text) {
		return none("error", text);
	}

	/** Page p (10 rows) of the list, or the error list past its end. */
	static List<Map<String, String>> page(Req r, List<Map<String, String>> rows, String errorKey, String text) {
		int from = (r.page() - 1) * PAGE_SIZE;
		if (from >= rows.size()) {
			return none(errorKey, text);
		}
		return new ArrayList<Map<String, String>>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
	}

	static List<Map<String, String>> page(Req r, List<Map<String, String>> rows, String text) {
		return page(r, rows, "error", text);
	}

	/** Newest first, by updated_at then id. */
	static List<Map<String, String>> newest(List<Map<String, String>> rows) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>(rows);
		Collections.sort(l, new java.util.Comparator<Map<String, String>>() {
			public int compare(Map<String, String> a, Map<String, String> b) {
				int c = Long.compare(num(b.get("updated_at")), num(a.get("updated_at")));
				return c != 0 ? c : Long.compare(num(b.get("id")), num(a.get("id")));
			}
		});
		return l;
	}

	static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static Map<String, String> copy(Map<String, String> row) {
		return new LinkedHashMap<String, String>(row);
	}

	/** A copy of the account without its password. */
	static Map<String, String> pub(Map<String, String> account) {
		Map<String, String> m = copy(account);
		m.remove("password");
		return m;
	}

	/** Sets the row's fields from the request for each key present in it. */
	static void take(Map<String, String> row, Req r, String... keys) {
		for (String k : keys) {
			if (r.has(k)) row.put(k, r.s(k));
		}
	}

	static String str(Object o) {
		return o == null ? "" : o.toString();
	}

	static String or(String v, String dflt) {
		return v == null || v.length() == 0 ? dflt : v;
	}
}
