package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalroren.cyp.model.UserInfo;

/**
 * Reply of the login call: the user's id and profile, and whether the profile details (age,
 * height, weight, gender) were already given.
 */
public class UserLoginResponse extends MasterResponse {
    /**
     * Integer, so a reply without UserId leaves null rather than 0.
     */
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("UserInfo")
    private UserInfo UserInfo;
    /**
     * A reply without this flag reads as false.
     */
    @JsonProperty("IsUserDetailExist")
    private boolean IsUserDetailExist;

    @JsonProperty("UserId")
    public Integer getUserId() {
        return UserId;
    }

    @JsonProperty("UserInfo")
    public UserInfo getUserInfo() {
        return UserInfo;
    }

    @JsonProperty("IsUserDetailExist")
    public boolean getIsUserDetailExist() {
        return IsUserDetailExist;
    }
}
