package com.jalroren.cyp.manager;

import android.net.Uri;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class ChangePasswordManager
{

	public static void changePassword(String oldPassword, String newPassword) throws FitCareBaseException
	{
		String URL = "http://203.0.113.10:8088/HealthCareService.svc/ChangePassword?oldpassword=param1&newpassword=param2&userid=param3";
		// Literal replacement of the encoded passwords, so that characters such as '$', '&' or '+'
		// reach the server as typed
		URL = URL.replace("param1", Uri.encode(oldPassword));
		URL = URL.replace("param2", Uri.encode(newPassword));
		URL = URL.replace("param3", PersistentManager.getUserId());
		String response = WebServiceManager.handleGETRequest(URL);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(response, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
	}
}
