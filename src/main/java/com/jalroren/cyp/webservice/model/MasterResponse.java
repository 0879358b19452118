package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common part of every reply. Status is null when the body is not a reply of the service;
 * StatusCode 0 is success, 2 a business error whose ErrorMessage is shown to the user.
 */
public class MasterResponse {
    /**
     * Fields keep the service's capitalised names, and the annotations map them for Jackson.
     */
    @JsonProperty("Status")
    private String Status;
    /**
     * A reply without StatusCode leaves 0, which reads as success.
     */
    @JsonProperty("StatusCode")
    private int StatusCode;
    @JsonProperty("ErrorMessage")
    private String ErrorMessage;

    @JsonProperty("Status")
    public String getStatus() {
        return Status;
    }

    @JsonProperty("StatusCode")
    public int getStatusCode() {
        return StatusCode;
    }

    @JsonProperty("ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }
}
