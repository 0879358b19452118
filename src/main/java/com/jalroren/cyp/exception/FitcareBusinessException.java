/*
 * Coded exception subtype; ManageAccountFragment shows its message to the user, while other
 * failures get a generic error.
 */
package com.jalroren.cyp.exception;

public class FitcareBusinessException extends FitCareBaseException {

    public FitcareBusinessException(int exceptionCode) {
        super(exceptionCode);
    }

    public FitcareBusinessException(int exceptionCode, String exceptionMessage) {
        super(exceptionCode, exceptionMessage);
    }

}
