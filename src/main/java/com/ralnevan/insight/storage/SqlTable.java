/*
 * Creates a SQLite table from a subclass's column map and inserts rows the subclass converts from
 * objects; both operations catch their own failures, so no exception reaches callers.
 */
package com.ralnevan.insight.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.ExceptionLogger;
import com.ralnevan.insight.runtime.CrashReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base class for a SQLite table whose rows are built from objects of type T.
 */
public abstract class SqlTable<T> {
	
	private String idColumn = "_id";
	protected final String tableName;
	
	public SqlTable(String tableName) {
		this.tableName = tableName;
	}
	
	public final void createTable(SQLiteDatabase db) {
		
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("CREATE TABLE ")
				.append(tableName)
				.append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");
			// The update step appends a comma after each column, e.g. 'name TEXT,age INTEGER,'
			// before the trailing one is cut; HashMap iteration order sets the column order.
			for (Iterator<Map.Entry<String, String>> iterator = columns().entrySet().iterator(); iterator.hasNext(); sb.append(",")) {
				Map.Entry<String, String> next = iterator.next();
				String key = next.getKey();
				sb.append(key)
					.append(" ")
					.append(next.getValue());
			}
			// drop the trailing comma
			sb.delete(sb.length() - 1, sb.length());
			sb.append(")");
			String sql = sb.toString();
			db.execSQL(sql);
		} catch (Throwable th) {
			// Failures are reported, not rethrown, so a caller cannot tell the table was not
			// created.
			ErrorReporter.prepare();
			CrashReporter.report(th, "NPTH_CATCH");
		}
	}
	
	public void insert(SQLiteDatabase db, T obj) {
		// A null database or object is silently ignored.
		if (db != null && obj != null) {
			try {
				ContentValues contentValues = toContentValues(obj);
				db.insert(tableName, null, contentValues);
			} catch (Throwable e) {
				ExceptionLogger.log(e);
			}
		}
	}
	
	public abstract HashMap<String, String> columns();
	
	public abstract ContentValues toContentValues(T obj);
	
}
