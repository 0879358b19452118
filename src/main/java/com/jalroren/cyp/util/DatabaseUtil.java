/*
 * Helpers that accept null: they close a cursor or database only when it is still open, and report
 * whether a cursor has rows.
 */
package com.jalroren.cyp.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseUtil {

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeDatabase(SQLiteDatabase sqLiteDatabase) {
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * A null cursor counts as empty, the same as a cursor with zero rows.
     */
    public static boolean isCursorEmpty(Cursor cursor) {
        boolean isCursorEmpty = true;
        if (cursor != null && cursor.getCount() > 0) {
            isCursorEmpty = false;
        }
        return isCursorEmpty;
    }
}
