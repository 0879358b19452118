/*
 * Sends the user's settings to the server as JSON and, after the reply passes
 * WebServiceManager.processServerResponse, copies them into local preferences. The local copy is
 * written only after the post and the response check return without throwing. If either of them
 * throws, the stored settings stay as they were.
 */
package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.MasterResponse;
import com.jalroren.cyp.webservice.model.UpdateSettingsRequest;

public class AccountSettingManager
{
	public static void updateAccountSetting(UpdateSettingsRequest accountSettingRequest) throws FitCareBaseException
	{
		String request = JacksonWebModelManager.createJson(accountSettingRequest);
		String userId = PersistentManager.getUserId();
		// Puts the stored user id into the URL template; replaceAll treats "param1" as a regular
		// expression and the id as replacement text.
		String url = AppConstant.UPDATE_SETTING.replaceAll("param1", userId);
		String response = WebServiceManager.handlePOSTRequest(url, request);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(response, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
		persistRequiredDetail(accountSettingRequest);
	}

	private static void persistRequiredDetail(UpdateSettingsRequest accountSettingRequest)
	{
		PersistentManager.setUserSettingExist(true);
		PersistentManager.setUserName(accountSettingRequest.getUserName());
		PersistentManager.setUserEmail(accountSettingRequest.getEmailId());
		PersistentManager.setUserMobile(accountSettingRequest.getMobile());
		// The week name and unit name are stored as indexes from UIUtil, not as the text that was
		// sent to the server.
		PersistentManager.setStartOfWeek(UIUtil.getIndexByWeekName(accountSettingRequest.getStartOfWeek()));
		PersistentManager.setSettingsNotification(accountSettingRequest.getNotification());
		PersistentManager.setUserWeight(accountSettingRequest.getWeight());
		PersistentManager.setUserHeight(accountSettingRequest.getHeight());
		PersistentManager.setUserAge(accountSettingRequest.getAge());
		PersistentManager.setUserGender(accountSettingRequest.getGender());
		PersistentManager.setSettingsUnits(UIUtil.getIndexOfUnitName(accountSettingRequest.getUnitType()));
	}
}
