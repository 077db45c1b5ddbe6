/*
 * Stand-in for afinal's DbModel (afinal is served by no registry): one row of a raw query.
 */
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;

public class DbModel {
	private final HashMap<String, Object> dataMap = new HashMap<String, Object>();

	public void set(String column, Object value) {
		dataMap.put(column, value);
	}

	public String getString(String column) {
		Object value = dataMap.get(column);
		return value == null ? null : value.toString();
	}
}
