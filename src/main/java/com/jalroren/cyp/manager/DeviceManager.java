/*
 * Answers two device checks: whether the GPS provider is enabled, and whether any network reports
 * the CONNECTED state. The network check uses the cached app context from CachingManager, not a
 * context from the caller.
 */
package com.jalroren.cyp.manager;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class DeviceManager
{

	public DeviceManager()
	{

	}

	public static boolean isLocationEnabled(Activity activity)
	{
		LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Returns true at the first network found CONNECTED; a null service, a null array, no
	 * connected network, or any exception gives false, and the exception is only logged.
	 */
	public static boolean isInternetAvailableOnDevice()
	{
		boolean result = false;
		Context context = CachingManager.getAppContext();
		try
		{
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null)
			{
				NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();

				if (netInfo != null)
				{
					int networkInfoLength = netInfo.length;

					for (int i = 0; i < networkInfoLength; i++)
					{
						if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
						{
							result = true;
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Internet", "" + e.toString());
		}
		return result;
	}
}
