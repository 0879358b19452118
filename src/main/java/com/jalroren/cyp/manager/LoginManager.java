/*
 * Posts login details as JSON, parses the reply as UserLoginResponse and checks it with
 * WebServiceManager. It then stores the user id, email, name, mobile number and the settings-exist
 * flag in PersistentManager. The settings, history and password calls read that stored user id for
 * their URLs.
 */
package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.UserLoginInfo;
import com.jalroren.cyp.webservice.model.UserLoginResponse;

public class LoginManager
{

	public static UserLoginResponse loginUser(UserLoginInfo userLoginInfo) throws FitCareBaseException
	{
		String jsonRequestString = JacksonWebModelManager.createJson(userLoginInfo);
		String jsonResponseString = HttpClient.handleJsonPOSTRequest(AppConstant.LOGIN, jsonRequestString);
		UserLoginResponse masterResponse = (UserLoginResponse) JacksonWebModelManager.createResponse(jsonResponseString, UserLoginResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
		storeRequiredDetails(masterResponse);
		return masterResponse;
	}

	private static void storeRequiredDetails(UserLoginResponse masterResponse)
	{
		// String.valueOf stores the id as its text form, which the URL templates use as is.
		PersistentManager.setUserId(String.valueOf(masterResponse.getUserId()));
		PersistentManager.setUserEmail(masterResponse.getUserInfo().getEmailId());
		PersistentManager.setUserName(masterResponse.getUserInfo().getUserName());
		PersistentManager.setUserMobile(masterResponse.getUserInfo().getMobileNumber());
		PersistentManager.setUserSettingExist(masterResponse.getIsUserDetailExist());
	}
}
