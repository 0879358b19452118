/*
 * Checked exception that carries an integer code and a message string, and is the common parent of
 * the app and business exceptions. The message lives only in exceptionMessage, because Exception's
 * own message is never set here.
 */
package com.jalroren.cyp.exception;

public  class FitCareBaseException extends Exception {

    protected int exceptionCode;
    protected String exceptionMessage;

    public FitCareBaseException(int exceptionCode) {
        this.exceptionCode = exceptionCode;
        // The code-only constructor stores an empty message rather than null.
        this.exceptionMessage = "";
    }

    public FitCareBaseException(int exceptionCode, String exceptionMessage) {
        this.exceptionCode = exceptionCode;
        this.exceptionMessage = exceptionMessage;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    /**
     * Puts a fixed prefix before the code and message in angle brackets, for example
     * "<exceptionCode: 5; exceptionMessage: x>" for code 5 and message "x".
     */
    public String toString() {

        String msg = "";
        String exceptioncode = "exceptionCode: " + this.exceptionCode + "; ";
        String exceptionMsg = "exceptionMessage: " + this.exceptionMessage;


        msg = "MovingPINExceptions: <" + exceptioncode + exceptionMsg + ">";
        return msg;
    }

}
