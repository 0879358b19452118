/*
 * A login request with setters only; Jackson writes EmailId and Password from the annotated
 * private fields when it serializes.
 */
package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the login call.
 */
public class UserLoginInfo extends MasterRequest {
    @JsonProperty("EmailId")
    private String EmailId;
    @JsonProperty("Password")
    private String Password;

    @JsonProperty("EmailId")
    public void setEmail(String email) {
        this.EmailId = email;
    }

    @JsonProperty("Password")
    public void setPassword(String password) {
        this.Password = password;
    }
}
