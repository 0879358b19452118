/*
 * Sends GET or JSON POST calls over HttpURLConnection and returns the reply body as one string.
 * Both public methods go through handleRequest, which rewrites the address from a system property
 * and uses the same timeout for connecting and reading. It writes a UTF-8 body only when one is
 * given and treats any status other than 200 as a failure. Every exception, including that non-200
 * one, is passed to ExceptionManager.dispatchAppExceptionDetails with code 3000; if that call
 * returns, the result is null.
 */
package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the requests of the managers to the HealthCareService and returns the reply body.
 */
public class HttpClient
{
	/**
	 * The one setting for the service address: when this system property holds another address,
	 * such as http://127.0.0.1:8088/HealthCareService.svc/, it takes the place of
	 * AppConstant.DOMAIN in every call.
	 */
	public static final String PROPERTY_SERVICE_DOMAIN = "cyp.service.domain";

	public static String handleGETRequest(String url) throws FitCareBaseException
	{
		return handleRequest(url, "GET", null);
	}

	public static String handleJsonPOSTRequest(String url, String jsonRequest) throws FitCareBaseException
	{
		return handleRequest(url, "POST", jsonRequest);
	}

	private static String handleRequest(String url, String method, String jsonRequest) throws FitCareBaseException
	{
		String response = null;
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(getServiceURL(url)).openConnection();
			connection.setConnectTimeout(AppConstant.TIME_CONNECTION_TIMEOUT);
			connection.setReadTimeout(AppConstant.TIME_CONNECTION_TIMEOUT);
			connection.setRequestMethod(method);
			connection.setRequestProperty("Accept", "application/json");
			// Only POST callers pass a body; setDoOutput must be set before getOutputStream is
			// requested.
			if (jsonRequest != null)
			{
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream outputStream = connection.getOutputStream();
				outputStream.write(jsonRequest.getBytes("UTF-8"));
				outputStream.close();
			}
			// Reading the status code sends the request and waits for the reply within the read
			// timeout.
			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK)
			{
				throw new FitCareBaseException(responseCode, "Server replied with HTTP " + responseCode);
			}
			response = readResponse(connection);
		}
		catch (Exception exception)
		{
			ExceptionManager.dispatchAppExceptionDetails(3000, exception.toString(), exception);
		}
		finally
		{
			// Disconnects in every case, including failure, so the connection is released.
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		return response;
	}

	private static String getServiceURL(String url)
	{
		String domain = System.getProperty(PROPERTY_SERVICE_DOMAIN);
		// This is a literal replacement of every occurrence of AppConstant.DOMAIN; a url that does
		// not contain it is left unchanged.
		return domain == null ? url : url.replace(AppConstant.DOMAIN, domain);
	}

	private static String readResponse(HttpURLConnection connection) throws Exception
	{
		StringBuilder response = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null)
		{
			// readLine drops line breaks, so lines are joined with no separator; a multi-line JSON
			// reply still parses.
			response.append(line);
		}
		reader.close();
		return response.toString();
	}
}
