/*
 * Stand-in for afinal's FinalDb (afinal is served by no registry).
 * Keeps plain Java objects in SQLite (android.database), one table per class named after the
 * class with '_' for '.', one column per field; the field "id" (or "_id") is the key, an int key
 * is given by the database on save.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.db.sqlite.DbModel;

public class FinalDb {
	private static SQLiteDatabase shared;
	private static String sharedPath;
	private final SQLiteDatabase db;
	private final Set<Class<?>> checked = new HashSet<Class<?>>();

	private FinalDb(SQLiteDatabase db) {
		this.db = db;
	}

	public static synchronized FinalDb create(Context context) {
		String path = context.getDatabasePath(new DaoConfig().getDbName()).getPath();
		if (shared == null || !shared.isOpen() || !path.equals(sharedPath)) {
			context.getDatabasePath(new DaoConfig().getDbName()).getParentFile().mkdirs();
			shared = SQLiteDatabase.openOrCreateDatabase(path, null);
			sharedPath = path;
		}
		return new FinalDb(shared);
	}

	public void save(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = new ContentValues();
		Field key = null;
		for (Field field : columns(entity.getClass())) {
			Object value = read(field, entity);
			if (isKey(field)) {
				key = field;
				if (value == null || (value instanceof Integer && (Integer) value == 0)) {
					continue;
				}
			}
			put(values, field.getName(), value);
		}
		long row = db.insert(table(entity.getClass()), null, values);
		if (key != null && key.getType() == int.class && row > 0) {
			try {
				key.setInt(entity, (int) row);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void update(Object entity) {
		checkTable(entity.getClass());
		ContentValues values = new ContentValues();
		Field key = null;
		for (Field field : columns(entity.getClass())) {
			if (isKey(field)) {
				key = field;
			} else {
				put(values, field.getName(), read(field, entity));
			}
		}
		db.update(table(entity.getClass()), values, key.getName() + "=?",
				new String[] { String.valueOf(read(key, entity)) });
	}

	public void deleteAll(Class<?> clazz) {
		checkTable(clazz);
		db.delete(table(clazz), null, null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		checkTable(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table(clazz), null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T entity = clazz.getDeclaredConstructor().newInstance();
				for (Field field : columns(clazz)) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						write(field, entity, cursor.getString(index));
					}
				}
				list.add(entity);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public List<DbModel> findDbModelListBySQL(String sql) {
		List<DbModel> list = new ArrayList<DbModel>();
		Cursor cursor;
		try {
			cursor = db.rawQuery(sql, null);
		} catch (RuntimeException e) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.set(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(model);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	static String table(Class<?> clazz) {
		return clazz.getName().replace('.', '_').replace('$', '_');
	}

	private synchronized void checkTable(Class<?> clazz) {
		if (!checked.add(clazz)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(clazz) + " (");
		boolean first = true;
		for (Field field : columns(clazz)) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(field.getName());
			Class<?> type = field.getType();
			if (isKey(field)) {
				sql.append(type == int.class || type == Integer.class
						? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
			} else if (type == String.class) {
				sql.append(" TEXT");
			} else if (type == double.class || type == float.class || type == Double.class
					|| type == Float.class) {
				sql.append(" REAL");
			} else {
				sql.append(" INTEGER");
			}
		}
		db.execSQL(sql.append(")").toString());
	}

	private static boolean isKey(Field field) {
		return field.getName().equals("id") || field.getName().equals("_id");
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
				continue;
			}
			Class<?> type = field.getType();
			if (type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
					|| type == Boolean.class) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static Object read(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else {
			values.put(column, value.toString());
		}
	}

	private static void write(Field field, Object entity, String text) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (type == String.class) {
			field.set(entity, text);
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, Integer.valueOf(text));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, Long.valueOf(text));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, "1".equals(text) || "true".equals(text));
		} else if (type == double.class || type == Double.class) {
			field.set(entity, Double.valueOf(text));
		} else if (type == float.class || type == Float.class) {
			field.set(entity, Float.valueOf(text));
		}
	}

	public static class DaoConfig {
		private String dbName = "afinal.db";

		public String getDbName() {
			return dbName;
		}
	}
}
