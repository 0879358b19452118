/*
 * Stores workout records in one SQLite table and reads them back, keeping a per-row flag for
 * whether the row has been sent to a server. A single lazily created instance, built on the
 * context saved in CachingManager, opens a fresh handle per call through BaseDB and closes it
 * afterwards. New rows are inserted as not synced; getWorkOut fetches either those unsynced rows
 * or rows for one exact date, and updateWorkOut rewrites rows by ROW_ID and marks them synced.
 */
package com.jalroren.cyp.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.manager.CachingManager;
import com.jalroren.cyp.manager.ExceptionManager;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkOutHistoryDB extends BaseDB {

	/**
	 * These names are used both in the CREATE statement and in every query, so a rename must keep
	 * both in step.
	 */
	public static final String TABLE_WORKOUT_HISTORY = "TABLE_WORKOUT_HISTORY";
	public static final String COLUMN_NAME_ROW_ID = "ROW_ID";
	public static final String COLUMN_NAME_STEPS_COUNT = "COLUMN_NAME_STEPS_COUNT";
	public static final String COLUMN_NAME_DISTENCE_COVERED = "COLUMN_NAME_DISTENCE_COVERED";
	public static final String COLUMN_NAME_AVG_SPEED = "COLUMN_NAME_AVG_SPEED";
	public static final String COLUMN_NAME_CALORIES = "COLUMN_NAME_CALORIES";
	public static final String COLUMN_NAME_DATE = "COLUMN_NAME_DATE";
	public static final String COLUMN_NAME_TYPE = "COLUMN_NAME_TYPE";
	public static final String COLUMN_NAME_START_TIME = "COLUMN_NAME_START_TIME";
	public static final String COLUMN_NAME_END_TIME = "COLUMN_NAME_END_TIME";
	public static final String COLUMN_IS_SYNC_SERVER = "COLUMN_IS_SYNC_SERVER";
	

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	private static volatile WorkOutHistoryDB workOutHistoryDB;

	private WorkOutHistoryDB() {
		super(CachingManager.getAppContext());
	}

	/**
	 * The first call builds the instance with whatever context CachingManager holds at that
	 * moment, so it should come after the application's onCreate.
	 */
	public static WorkOutHistoryDB getInstance() {
		if (workOutHistoryDB == null) {
			synchronized (WorkOutHistoryDB.class) {
				if (workOutHistoryDB == null) {
					workOutHistoryDB = new WorkOutHistoryDB();
				}
			}
		}

		return workOutHistoryDB;
	}

	/**
	 * Called from OpenHelper.onCreate. ROW_ID as INTEGER PRIMARY KEY is SQLite's rowid alias, so
	 * inserts that omit it get the next id; the measurement fields are TEXT while date and times
	 * are INTEGER.
	 */
	public static String getCreateTableCommand() {

		StringBuilder queryToCreateDataBaseTable = new StringBuilder();
		queryToCreateDataBaseTable.append("CREATE TABLE IF NOT EXISTS ");
		queryToCreateDataBaseTable.append(TABLE_WORKOUT_HISTORY + "(");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_ROW_ID+ " INTEGER PRIMARY KEY,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_STEPS_COUNT + " TEXT,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_DISTENCE_COVERED + " TEXT,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_AVG_SPEED + " TEXT,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_CALORIES + " TEXT,");
		// getWorkOut matches this column by equality, so a date read finds only rows saved with
		// exactly the same long value.
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_DATE + " INTEGER,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_TYPE + " TEXT,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_START_TIME + " INTEGER,");
		queryToCreateDataBaseTable.append(" " +COLUMN_NAME_END_TIME + " INTEGER,");
		queryToCreateDataBaseTable.append(" " +COLUMN_IS_SYNC_SERVER + " INTEGER");
		queryToCreateDataBaseTable.append(" )");
		return queryToCreateDataBaseTable.toString();
	}

	/**
	 * To Save The Work Out in Database
	 * @param workout
	 * @throws FitCareBaseException when the workout could not be stored
	 */
	public void saveWorkOut(Workout workout) throws FitCareBaseException {
		SQLiteDatabase sqliteDataBase = null;
		try {
			// This runs before the null check below, so a null workout throws here and is
			// reported by the second catch.
			Log.d(AppConstant.TAG, workout.toString());
			sqliteDataBase = getSQLiteDataBase();
			ContentValues contentValues = null;
			if(workout != null){
				contentValues = prepareWorkoutValue(workout, false);
				// insertOrThrow raises SQLException instead of returning -1, so a failed insert
				// reaches the first catch with code 8004.
				long rowId = sqliteDataBase.
						insertOrThrow(TABLE_WORKOUT_HISTORY, null, contentValues);
				Log.d(AppConstant.TAG, "rowId: " + rowId);
			}
		} catch (SQLException exception) {
			Log.d(AppConstant.TAG, "exception: " + exception.toString());
			ExceptionManager.dispatchAppExceptionDetails(8004, exception.toString(), exception);
		} catch (Exception exception) {
			Log.d(AppConstant.TAG, "exception: " + exception.toString());
			ExceptionManager.dispatchAppExceptionDetails(8004, exception.toString(), exception);
		} finally {
			DatabaseUtil.closeDatabase(sqliteDataBase);
		}

	}
	
	
	
		/**
		 *  get work Out data from local database, there are two way
		 *  either get unsynced records
		 *  or	get records by date
		 *   
		 * @param time
		 * @param isToSendUnSyncRecords
		 * @return
		 * @throws FitCareBaseException
		 */
		public List<Workout> getWorkOut(long time, boolean isToSendUnSyncRecords)
					throws FitCareBaseException {
			
			// If a step fails after some rows were read, the rows already added are still
			// returned, provided the ExceptionManager call returns.
			ArrayList<Workout> listOfWorkOut = new ArrayList<Workout>();
			Cursor cursor = null;
			SQLiteDatabase sqLiteDatabase = null;
			try {
				sqLiteDatabase = getSQLiteDataBase();
				// Sync mode ignores time and selects every row flagged HISTORY_SYNC_STATUS_NOT,
				// which is how saveWorkOut marks new rows.
				if(isToSendUnSyncRecords) {
					cursor = sqLiteDatabase.query(TABLE_WORKOUT_HISTORY, null, 
							COLUMN_IS_SYNC_SERVER + " = ? ", 
							new String[]{String.valueOf(AppConstant.HISTORY_SYNC_STATUS_NOT)}, null, null, null);
				} else {
					// Date mode binds time as its decimal string and compares it by equality with
					// the stored date.
					cursor = sqLiteDatabase.query(TABLE_WORKOUT_HISTORY, null, 
							COLUMN_NAME_DATE + " = ? ", 
							new String[]{String.valueOf(time)}, null, null, null);
				}
				// Column indexes are looked up once, before the loop, rather than per row.
				if(DatabaseUtil.isCursorEmpty(cursor) == false) {
					int columnStepsCount_Index = cursor
							.getColumnIndex(COLUMN_NAME_STEPS_COUNT);
					
					int columnDistenceCovered_Index = cursor
							.getColumnIndex(COLUMN_NAME_DISTENCE_COVERED);
					
					int columnAvgSpeed_Index = cursor
							.getColumnIndex(COLUMN_NAME_AVG_SPEED);
					
					int columnCalories_Index= cursor
							.getColumnIndex(COLUMN_NAME_CALORIES);
					
					int columnDate_Index= cursor
							.getColumnIndex(COLUMN_NAME_DATE);
					
					int columnType_Index = cursor
							.getColumnIndex(COLUMN_NAME_TYPE);
					
					
					int columnStartTime_Index = cursor
							.getColumnIndex(COLUMN_NAME_START_TIME);
					
					int columnEndTime_Index = cursor
							.getColumnIndex(COLUMN_NAME_END_TIME);
					
					int columnIsHistorySyncServer_Index = cursor
							.getColumnIndex(COLUMN_IS_SYNC_SERVER);
					
					int columnRowId_Index = cursor
							.getColumnIndex(COLUMN_NAME_ROW_ID);
					// moveToFirst guards the do-while so its body runs only when at least one row
					// exists.
					if(cursor.moveToFirst()) {
						do {
							Workout workOut = new Workout();
							workOut.setStepCount(cursor.getString(columnStepsCount_Index));
							workOut.setDistenceCover(cursor.getString(columnDistenceCovered_Index));
							workOut.setAvgSpeed(cursor.getString(columnAvgSpeed_Index));
							workOut.setCalories(cursor.getString(columnCalories_Index));
							workOut.setDate(cursor.getLong(columnDate_Index));
							workOut.setType(cursor.getString(columnType_Index));
							workOut.setStartTime(cursor.getLong(columnStartTime_Index));
							workOut.setEndTime(cursor.getLong(columnEndTime_Index));
							workOut.setHistorySyncStatus(cursor.getInt(columnIsHistorySyncServer_Index));
							// ROW_ID is copied back so updateWorkOut can later find each row by
							// id.
							workOut.setRowId(cursor.getLong(columnRowId_Index));
							listOfWorkOut.add(workOut);
						} while (cursor.moveToNext());
					}
				}
			} catch (Exception e) {
				ExceptionManager.dispatchAppExceptionDetails(8005, e.toString(), e);
			} finally {
				DatabaseUtil.closeCursor(cursor);
				DatabaseUtil.closeDatabase(sqLiteDatabase);
			}
			return  listOfWorkOut;
		}
		
		
		/**
		 * Update the List Of Work Out Records
		 * @param listOfWorkOut
		 */
		public void updateWorkOut(List<Workout> listOfWorkOut) {
			// Any exception, including one from a null list, is swallowed; with no transaction,
			// rows updated before the failure stay updated.
			SQLiteDatabase sqLiteDatabase= null;
			try {
				sqLiteDatabase = getSQLiteDataBase();
				ContentValues contentValues = null;
				for(Workout workout: listOfWorkOut) {
				
					contentValues = prepareWorkoutValue(workout, true);
					// A Workout whose rowId matches no stored row changes nothing and raises no
					// error.
					sqLiteDatabase.update(TABLE_WORKOUT_HISTORY, 
						contentValues, COLUMN_NAME_ROW_ID + " =? ", 
						new String[]{String.valueOf(workout.getRowId())});
				}
			} catch (Exception e) {
			} finally {
				DatabaseUtil.closeDatabase(sqLiteDatabase);
			}
		}
		
		
		
		
		/**
		 * To Prepare work out data in ContentValue  
		 * @param workout
		 * @param isToUpdate
		 * @return
		 */
		private synchronized ContentValues prepareWorkoutValue(Workout workout, 
						boolean isToUpdate) {
			// Builds the column map shared by insert and update; ROW_ID is never put, so inserts
			// get a new id and updates keep the existing one.
			ContentValues contentValues = new ContentValues();
			contentValues.put(COLUMN_NAME_STEPS_COUNT, workout.getStepCount());
			contentValues.put(COLUMN_NAME_DISTENCE_COVERED, workout.getDistenceCover());
			contentValues.put(COLUMN_NAME_AVG_SPEED, workout.getAvgSpeed());
			contentValues.put(COLUMN_NAME_CALORIES, workout.getCalories());
			contentValues.put(COLUMN_NAME_DATE, workout.getDate());
			contentValues.put(COLUMN_NAME_TYPE, workout.getType());
			contentValues.put(COLUMN_NAME_START_TIME, workout.getStartTime());
			contentValues.put(COLUMN_NAME_END_TIME, workout.getEndTime());
			// Only the sync flag depends on isToUpdate: YES for updates, NOT for inserts.
			if(isToUpdate) {
				contentValues.put(COLUMN_IS_SYNC_SERVER, AppConstant.HISTORY_SYNC_STATUS_YES);
			} else {
				contentValues.put(COLUMN_IS_SYNC_SERVER, AppConstant.HISTORY_SYNC_STATUS_NOT);
			}
			return contentValues;
		}
}
