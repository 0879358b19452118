/*
 * Passes GET and POST requests through to HttpClient unchanged. It also turns a parsed
 * MasterResponse into either a normal return or an exception, which RegistrationManager relies on
 * before it uses any reply data.
 */
package com.jalroren.cyp.manager;

import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareAppException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.webservice.model.MasterResponse;

public class WebServiceManager {


    public static String handlePOSTRequest(String serverAddress, String stringJsonRequest) throws FitCareBaseException {

        return HttpClient.handleJsonPOSTRequest(serverAddress, stringJsonRequest);
    }

    public static String handleGETRequest(String serverAddress) throws FitCareBaseException {
        return HttpClient.handleGETRequest(serverAddress);
    }

    /**
     * A null response or a null status throws FitCareBaseException with the fixed code 1234.
     * Otherwise the numeric status picks the outcome: for example, code 2 throws
     * FitcareBusinessException(2, message) and code 5 throws FitcareAppException(5, message).
     */
    public static void processServerResponse(MasterResponse masterResponse) throws FitCareBaseException {
        String errorMessage;
        if (masterResponse == null || masterResponse.getStatus() == null) {
            errorMessage = "Incorrect JSON Response received from server.";
            throw new FitCareBaseException(1234, errorMessage);
        } else {
            int statusCode = masterResponse.getStatusCode();
            // 0 means success, 2 a business error, anything else an application error
            if (statusCode != 0) {
                // The server's own error text becomes the exception message unchanged.
                errorMessage = masterResponse.getErrorMessage();
                if (statusCode == 2) {
                    throw new FitcareBusinessException(statusCode, errorMessage);
                } else {
                    throw new FitcareAppException(statusCode, errorMessage);
                }
            }
        }
    }
}
