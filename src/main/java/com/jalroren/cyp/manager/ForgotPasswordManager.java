/*
 * Requests a password reset for an email address by putting the URL-encoded address into the
 * FORGOT_PASSWORD template and sending it as a GET. The parsed reply is then checked by
 * WebServiceManager. Encoding keeps characters such as '+' or '&' from changing the query.
 */
package com.jalroren.cyp.manager;

import android.net.Uri;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class ForgotPasswordManager
{

	public static void forgetPassword(final String emailId) throws FitCareBaseException
	{
		String url = AppConstant.FORGOT_PASSWORD.replace("param1", Uri.encode(emailId));
		String response = WebServiceManager.handleGETRequest(url);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(response, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
	}
}
