/*
 * Holds two static methods with empty bodies; calling them has no effect.
 */
package com.jalroren.cyp.manager;

public class DownloadManager
{

	public static void downloadFileFromServer(String fileURLPath)
	{

	}

	public static void storeFileToStorage()
	{

	}
}
