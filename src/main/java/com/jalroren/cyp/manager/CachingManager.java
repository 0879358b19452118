package com.jalroren.cyp.manager;

import android.content.Context;

/**
 * Keeps the application context, saved by CYPApplication at start, for code that has no context
 * of its own.
 */
public class CachingManager
{
	private static Context	appContext;

	public static void saveAppContext(Context context)
	{
		appContext = context;
	}

	public static Context getAppContext()
	{
		// Null until saveAppContext has run.
		return appContext;
	}
}
