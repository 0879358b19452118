package com.jalroren.cyp.manager;

import android.net.Uri;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class ChangePasswordManager
{

	/**
	 * Fills the old password, new password and stored user id into the CHANGE_PASSWORD
	 * placeholders and sends a GET. Any FitCareBaseException from sending, parsing or the response
	 * check reaches the caller.
	 */
	public static void changePassword(String oldPassword, String newPassword) throws FitCareBaseException
	{
		String url = AppConstant.CHANGE_PASSWORD;
		// Literal replacement of the encoded passwords, so that characters such as '$', '&' or '+'
		// reach the server as typed
		url = url.replace("param1", Uri.encode(oldPassword));
		url = url.replace("param2", Uri.encode(newPassword));
		url = url.replace("param3", PersistentManager.getUserId());
		String response = WebServiceManager.handleGETRequest(url);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(response, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
	}
}
