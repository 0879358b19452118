/*
 * Creates and versions the local SQLite file named by DATABASE_NAME, building the workout history
 * table the first time the file is created.
 */
package com.jalroren.cyp.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalroren.cyp.util.AppConstant;

public class OpenHelper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "DeviceApp.db";
	public static final int DATABASE_VERSION = 2;

	public OpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * SQLiteOpenHelper calls this only when the file does not exist yet; a failed CREATE is only
	 * logged, so the database still opens.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		try {
			
			sqLiteDatabase.execSQL(WorkOutHistoryDB.getCreateTableCommand());
			Log.d(AppConstant.TAG, "Table Created Sucessfully");
		}catch (SQLException e) {
			Log.d(AppConstant.TAG, "Error: " + e);
		}
	}

	/**
	 * Nothing runs when DATABASE_VERSION rises, so existing tables keep their current schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
			int newVersion) {
	}
}
