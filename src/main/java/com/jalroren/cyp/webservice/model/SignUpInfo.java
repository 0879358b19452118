/*
 * Holds the register request fields, each written by Jackson under the JSON name in its
 * annotation. The username and email can be read back; the mobile number is read through
 * getMobile; the password can only be set.
 */
package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the register call.
 */
public class SignUpInfo extends MasterRequest {
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("EmailId")
    private String EmailId;
    @JsonProperty("MobileNumber")
    private String MobileNumber;
    @JsonProperty("Password")
    private String Password;

    @JsonProperty("UserName")
    public String getUserName() {
        return UserName;
    }

    @JsonProperty("UserName")
    public void setUserName(String userName) {
        this.UserName = userName;
    }

    @JsonProperty("EmailId")
    public String getEmailId() {
        return EmailId;
    }

    @JsonProperty("EmailId")
    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    }

    /**
     * The annotation keeps the JSON key MobileNumber even though the accessor is named getMobile.
     */
    @JsonProperty("MobileNumber")
    public String getMobile() {
        return MobileNumber;
    }

    @JsonProperty("MobileNumber")
    public void setMobile(String mobile) {
        this.MobileNumber = mobile;
    }

    /**
     * With no getter, Jackson serializes the password from the annotated private field.
     */
    @JsonProperty("Password")
    public void setPassword(String password) {
        this.Password = password;
    }
}
