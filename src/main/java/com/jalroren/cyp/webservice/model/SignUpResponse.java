package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the register call: the id the server gave the new user.
 */
public class SignUpResponse extends MasterResponse {
    /**
     * Text here, unlike the Integer UserId of the login reply.
     */
    @JsonProperty("UserId")
    private String UserId;

    @JsonProperty("UserId")
    public String getUserId() {
        return UserId;
    }
}
