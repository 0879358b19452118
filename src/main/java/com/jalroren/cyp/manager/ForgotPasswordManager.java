package com.jalroren.cyp.manager;

import android.net.Uri;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class ForgotPasswordManager
{

	public static void forgetPassword(final String emailId) throws FitCareBaseException
	{
		String URL = "http://203.0.113.10:8088/HealthCareService.svc/ForgetPassword?emailid=param1";
		URL = URL.replace("param1", Uri.encode(emailId));
		String response = WebServiceManager.handleGETRequest(URL);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(response, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
	}
}
