/*
 * Registers a user: the sign-up data is serialized to JSON, posted to the register endpoint,
 * parsed back as a SignUpResponse, checked by WebServiceManager.processServerResponse, and only
 * then is its user id saved through PersistentManager.
 */
package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.SignUpInfo;
import com.jalroren.cyp.webservice.model.SignUpResponse;

public class RegistrationManager {

    public static void registerUser(SignUpInfo signUpInfo) throws FitCareBaseException {
        String jsonRequestString = JacksonWebModelManager.createJson(signUpInfo);
        String jsonResponseString = HttpClient.handleJsonPOSTRequest(AppConstant.REGISTER, jsonRequestString);

        SignUpResponse masterResponse = (SignUpResponse) JacksonWebModelManager.createResponse(jsonResponseString, SignUpResponse.class);

        // A null reply or a nonzero status code throws here, so persistUserId never runs for a
        // failed sign-up.
        WebServiceManager.processServerResponse(masterResponse);
        persistUserId(masterResponse);
    }

    private static void persistUserId(SignUpResponse masterResponse) {
        PersistentManager.setUserId(masterResponse.getUserId());
    }
}
