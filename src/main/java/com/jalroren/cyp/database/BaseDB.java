/*
 * Gives database classes a way to open the app's SQLite database through OpenHelper and to check
 * whether a table has rows. Each call opens its own writable handle, which the caller must close,
 * as isTableEmpty does in its finally block.
 */
package com.jalroren.cyp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.manager.ExceptionManager;
import com.jalroren.cyp.util.DatabaseUtil;

public class BaseDB {

	private Context context;

	public BaseDB(Context context) {
		this.context = context;
	}

	/**
	 * Any failure is swallowed, so this returns false, not true, when the database or query cannot
	 * be opened.
	 */
	protected synchronized boolean isTableEmpty(String tableName) {
		Cursor cursor = null;
		boolean isTableEmpty = false;
		SQLiteDatabase sqLiteDataBase = null;
		String selectionQuery = "select * from " + tableName;
		try {
			sqLiteDataBase = getSQLiteDataBase();
			cursor = sqLiteDataBase.rawQuery(selectionQuery, null);

			if (cursor != null) {
				if (cursor.getCount() == 0) {
					isTableEmpty = true;
				}
			}
		} catch (Exception e) {

		} finally {
			DatabaseUtil.closeCursor(cursor);
			DatabaseUtil.closeDatabase(sqLiteDataBase);
		}
		return isTableEmpty;
	}

	/**
	 * On failure the error goes to ExceptionManager with code 8801 and, if that call returns, null
	 * comes back.
	 */
	public synchronized SQLiteDatabase getSQLiteDataBase()
			throws FitCareBaseException {
		SQLiteDatabase sqliteDataBase = null;
		try {
			OpenHelper deviceAppSQLiteOpenHelper = new OpenHelper(context);
			sqliteDataBase = deviceAppSQLiteOpenHelper.getWritableDatabase();
		} catch (Exception e) {
			ExceptionManager.dispatchAppExceptionDetails(8801, e.toString(), e);
		}
		return sqliteDataBase;
	}
}
