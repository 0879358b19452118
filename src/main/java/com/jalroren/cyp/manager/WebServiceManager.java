package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareAppException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class WebServiceManager {


    public static String handlePOSTRequest(String SERVER_ADDRESS, String stringJsonRequest) throws FitCareBaseException {

        String serverResponseMsg = HttpClient.handleJsonPOSTRequest(SERVER_ADDRESS, stringJsonRequest);
        return serverResponseMsg;
    }

    public static String handleGETRequest(String SERVER_ADDRESS) throws FitCareBaseException {
        String serverResponseMsg = HttpClient.handleGETRequest(SERVER_ADDRESS);
        return serverResponseMsg;
    }

    public static void processServerResponse(MasterResponse masterResponse) throws FitCareBaseException {
        String errorMesage;
        if (masterResponse == null || masterResponse.getStatus() == null) {
            errorMesage = "Incorrect JSON Response received from server.";
            throw new FitCareBaseException(1234, errorMesage);
        } else {
            int statusCode = masterResponse.getStatusCode();
            // 0 means success, 2 a business error, anything else an application error
            if (statusCode != 0) {
                errorMesage = masterResponse.getErrorMessage();
                if (statusCode == 2) {
                    throw new FitcareBusinessException(statusCode, errorMesage);
                } else {
                    throw new FitcareAppException(statusCode, errorMesage);
                }
            }
        }
    }
}
