/*
 * Checks whether a named table exists by opening the app's database file read-only and counting
 * matching rows in sqlite_master.
 */
package net.elnonix.tool;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DatabaseUtil {
	private static final String DB_DIR = "/data/data/net.elnonix.main/databases/";
	private static final String DB_NAME = "afinal.db";

	public static boolean isTableExists(String tableName) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(DB_DIR + DB_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			Log.d("TAG", "sql==++" + sql);
			// The name is trimmed and bound as a parameter; a count above zero means the table
			// exists.
			Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			if (db != null) {
				db.close();
			}
		} catch (Exception e) {
		}
		// Any exception, including a missing database file or a null name, leaves the result
		// false.
		return result;
	}

}
