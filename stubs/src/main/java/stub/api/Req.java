/*
 * Stand-in for the app's PHP backend: one API request, its query and form fields merged
 * (form wins) and the uploaded files (field name -> stored relative path, e.g. uploads/3_a.jpg).
 */
package stub.api;

import java.util.LinkedHashMap;
import java.util.Map;

class Req {
	final Map<String, String> p;
	final Map<String, String> files = new LinkedHashMap<String, String>();

	Req(Map<String, String> params) {
		this.p = params;
	}

	/** The field, trimmed, or "" when absent (the app sends "null" for a null id: kept as is). */
	String s(String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	boolean has(String key) {
		return p.containsKey(key);
	}

	/** The page number p, 1 when absent or below 1. */
	int page() {
		try {
			return Math.max(1, Integer.parseInt(s("p")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}
}
