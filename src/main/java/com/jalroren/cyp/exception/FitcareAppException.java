/*
 * Coded exception subtype that adds no behaviour; both constructors pass their arguments straight
 * up.
 */
package com.jalroren.cyp.exception;

public class FitcareAppException extends FitCareBaseException {

    public FitcareAppException(int exceptionCode) {
        super(exceptionCode);
    }

    public FitcareAppException(int exceptionCode, String exceptionMessage) {
        super(exceptionCode, exceptionMessage);
    }

}
