/*
 * Turns every failure into a FitCareBaseException: an existing one is rethrown unchanged, and any
 * other exception is logged and replaced by a new one with the given code and message. Both
 * branches throw, so the method never returns normally.
 */
package com.jalroren.cyp.manager;

import android.util.Log;

import com.jalroren.cyp.exception.FitCareBaseException;

public class ExceptionManager
{

	public static void dispatchAppExceptionDetails(int exceptionCode, String exceptionMessage, Exception exceptionObject) throws FitCareBaseException
	{
		if (exceptionObject instanceof FitCareBaseException)
		{
			throw (FitCareBaseException) exceptionObject;
		}
		else
		{
			Log.e("Exception: ", "ExceptionCode: " + exceptionCode + ", ExceptionMessage: " + exceptionMessage);
			throw new FitCareBaseException(exceptionCode, exceptionMessage);
		}
	}
}
