/*
 * Stores app and user state in one private SharedPreferences file, with a setter and a getter for
 * each key, all of which route through writeToPreference and readFromPreference. Writes pick the
 * editor method from the value's runtime type and commit at once. Reads pick the getter from the
 * requested class and return a boxed value that the public getter casts back. The preferences
 * object is created when the class loads, from CachingManager's app context, so that context must
 * exist before first use.
 */
package com.jalroren.cyp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalroren.cyp.R;
import com.jalroren.cyp.util.PreferenceConstants;

/**
 * Class to fetch and store to/from Persistent storage. This classable has be used when we want any information to be
 * saved across application restarts.
 */
public class PersistentManager
{
	/** Reference object to be used to read/write to application's shared preference file. */
	private static SharedPreferences	sharedPreferences	= CachingManager.getAppContext().getSharedPreferences(PreferenceConstants.FILE_NAME,
																	Context.MODE_PRIVATE);

	/**
	 * Read back by isAuthenticationDone, which gives false until this has been written.
	 */
	public static void setIsAuthenticationDone(boolean isAuthenticationDone)
	{
		writeToPreference(PreferenceConstants.KEY_AUTHENTICATION_COMPLETE, isAuthenticationDone);
	}

	public static boolean isAuthenticationDone()
	{
		// readFromPreference returns a Boolean for Boolean.class, so the cast and unboxing never
		// see null here; the stored type under each key must match its getter, or
		// SharedPreferences throws ClassCastException.
		return (Boolean) readFromPreference(PreferenceConstants.KEY_AUTHENTICATION_COMPLETE, Boolean.class, false);
	}

	public static void setUserId(String userId)
	{
		writeToPreference(PreferenceConstants.KEY_USER_ID, userId);
	}

	/**
	 * Returns null until setUserId has stored an id, which LoginManager does after a successful
	 * login.
	 */
	public static String getUserId()
	{
		return (String) readFromPreference(PreferenceConstants.KEY_USER_ID, String.class, null);
	}

	public static void setUserName(String name)
	{
		writeToPreference(PreferenceConstants.KEY_USER_NAME, name);
	}
	
	public static String getUserName()
	{
		return (String) readFromPreference(PreferenceConstants.KEY_USER_NAME, String.class, null);
	}

	/**
	 * Stored as a float; getUserWeight gives 0 until it is set.
	 */
	public static void setUserWeight(float weight)
	{
		writeToPreference(PreferenceConstants.KEY_USER_WEIGHT, weight);
	}

	public static float getUserWeight()
	{
		return (Float) readFromPreference(PreferenceConstants.KEY_USER_WEIGHT, Float.class, 0F);
	}

	public static void setUserAge(int age)
	{
		writeToPreference(PreferenceConstants.KEY_USER_AGE, age);
	}

	public static int getUserAge()
	{
		// Age defaults to 20 when it was never written.
		return (Integer) readFromPreference(PreferenceConstants.KEY_USER_AGE, Integer.class, 20);
	}

	public static void setUserGender(String gender)
	{
		writeToPreference(PreferenceConstants.KEY_USER_GENDER, gender);
	}

	public static String getUserGender()
	{
		// Gender defaults to "Male" when it was never written.
		return (String) readFromPreference(PreferenceConstants.KEY_USER_GENDER, String.class, "Male");
	}

	/**
	 * Holds the index that AccountSettingManager gets from UIUtil.getIndexByWeekName;
	 * getStartOfWeek gives 0 when it was never written.
	 */
	public static void setStartOfWeek(int startOfWeek)
	{
		writeToPreference(PreferenceConstants.KEY_START_OF_WEEK, startOfWeek);
	}

	public static void setCurrentActivityName(String currentActivity)
	{
		writeToPreference(PreferenceConstants.KEY_CURRENT_ACTIVITY, currentActivity);
	}

	/**
	 * The default is read on each call from the first entry of the same yoga name array that
	 * YogaListFragment lists, so that array needs at least one entry.
	 */
	public static String getCurrentActivity()
	{
		Context context = CachingManager.getAppContext();
		String defaultName = context.getResources().getStringArray(R.array.array_yoga_name)[0];
		return (String) readFromPreference(PreferenceConstants.KEY_CURRENT_ACTIVITY, String.class, defaultName);
	}

	public static void setUserEmail(String email)
	{
		writeToPreference(PreferenceConstants.KEY_USER_EMAIL, email);
	}

	public static String getUserEmail()
	{
		return (String) readFromPreference(PreferenceConstants.KEY_USER_EMAIL, String.class, null);
	}

	public static void setUserMobile(String mobile)
	{
		writeToPreference(PreferenceConstants.KEY_USER_MOBILE, mobile);
	}

	public static String getUserMobile()
	{
		return (String) readFromPreference(PreferenceConstants.KEY_USER_MOBILE, String.class, null);
	}

	/**
	 * isWorkoutInProgress gives false until this has been written.
	 */
	public static void setWorkoutInProgress(boolean isWorkoutInProgress)
	{
		writeToPreference(PreferenceConstants.KEY_WORKOUT_PROGRESS, isWorkoutInProgress);
	}

	public static boolean isWorkoutInProgress()
	{
		return (Boolean) readFromPreference(PreferenceConstants.KEY_WORKOUT_PROGRESS, Boolean.class, false);
	}

	public static int getStartOfWeek()
	{
		return (Integer) readFromPreference(PreferenceConstants.KEY_START_OF_WEEK, Integer.class, 0);
	}

	public static void setUserHeight(float height)
	{
		writeToPreference(PreferenceConstants.KEY_USER_HEIGHT, height);
	}

	public static float getUserHeight()
	{
		return (Float) readFromPreference(PreferenceConstants.KEY_USER_HEIGHT, Float.class, 0F);
	}

	public static void setSettingsNotification(boolean notificationState)
	{
		writeToPreference(PreferenceConstants.KEY_SETTINGS_NOTIFICATION, notificationState);
	}

	/**
	 * Notifications default to true when never written.
	 */
	public static boolean getSettingsNotifications()
	{
		return (Boolean) readFromPreference(PreferenceConstants.KEY_SETTINGS_NOTIFICATION, Boolean.class, true);
	}

	public static void setSettingsSounds(boolean soundState)
	{
		writeToPreference(PreferenceConstants.KEY_SETTINGS_SOUNDS, soundState);
	}

	/**
	 * Sounds default to true when never written.
	 */
	public static boolean getSettingsSound()
	{
		return (Boolean) readFromPreference(PreferenceConstants.KEY_SETTINGS_SOUNDS, Boolean.class, true);
	}

	public static void setUserSettingExist(boolean isUserSettingExist)
	{
		writeToPreference(PreferenceConstants.KEY_USER_SETTING_EXIST, isUserSettingExist);
	}

	/**
	 * Returns true when the key was never written; LoginManager overwrites it from the login
	 * reply, and AccountSettingManager sets it to true after a settings save.
	 */
	public static boolean isUserSettingExist()
	{
		return (Boolean) readFromPreference(PreferenceConstants.KEY_USER_SETTING_EXIST, Boolean.class, true);
	}

	public static void setSettingsUnits(int unitType)
	{
		writeToPreference(PreferenceConstants.KEY_SETTINGS_UNITS, unitType);
	}

	/**
	 * Holds the index that AccountSettingManager gets from UIUtil.getIndexOfUnitName, and defaults
	 * to 0.
	 */
	public static int getSettingsUnits()
	{
		return (Integer) readFromPreference(PreferenceConstants.KEY_SETTINGS_UNITS, Integer.class, 0);
	}

	/**
	 * Method to be used to write data/information to the shared preference file.
	 * 
	 * @param key
	 *            , name under which the data will be saved.
	 * @param value
	 *            , data to be saved.
	 */
	protected static void writeToPreference(String key, Object value)
	{
		// A null value or an unsupported type matches no branch, so the commit runs with nothing
		// changed and the old value stays.
		final SharedPreferences.Editor editor = sharedPreferences.edit();
		if (value instanceof String)
		{
			// Strings are trimmed before storage, so "  Ann " is stored as "Ann".
			editor.putString(key, ((String) value).trim());
		}
		else if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if (value instanceof Float)
		{
			editor.putFloat(key, (Float) value);
		}
		else if (value instanceof Integer)
		{
			editor.putInt(key, (Integer) value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long) value);
		}
		else if (value instanceof Double)
		{
			// A Double is stored as its raw long bits; readFromPreference turns them back with
			// longBitsToDouble and needs a Long default for that key.
			editor.putLong(key, Double.doubleToRawLongBits((Double) value));
		}
		// commit writes synchronously, so a getter called right after sees the new value.
		editor.commit();
	}

	/**
	 * Method to read the data/information from the shared preference file based on data type (Key type).
	 * 
	 * @param key
	 *            , name under which information/data is saved.
	 * @param classType
	 *            , Class type/Data type of information/data to be retrieved.
	 * @param defaultValue
	 *            , Default value of the information/data.
	 * @return information/data retrieved.
	 */
	protected static Object readFromPreference(String key, Class<? extends Object> classType, Object defaultValue)
	{
		// The Object cast keeps the Integer, Float and Long branches from being promoted to double.
		return classType.equals(String.class) ? sharedPreferences.getString(key, (String) defaultValue) : classType.equals(Boolean.class) ? Boolean
				.valueOf(sharedPreferences.getBoolean(key, (Boolean) defaultValue)) : classType.equals(Integer.class) ? Integer.valueOf(sharedPreferences
				.getInt(key, (Integer) defaultValue)) : classType.equals(Float.class) ? Float.valueOf(sharedPreferences.getFloat(key, (Float) defaultValue))
				: classType.equals(Long.class) ? Long.valueOf(sharedPreferences.getLong(key, (Long) defaultValue)) : classType.equals(Double.class) ? (Object) Double
						.valueOf(Double.longBitsToDouble(sharedPreferences.getLong(key, (Long) defaultValue))) : null;
	}
}
