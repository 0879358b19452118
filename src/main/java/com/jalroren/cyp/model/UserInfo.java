/*
 * Carries a user's profile between the app and the server as JSON through Jackson. Each field and
 * its getter and setter share one capitalized JSON key, so reading and writing use the same name.
 * Boxed types let every property be null, and null properties are left out of the written JSON.
 */
package com.jalroren.cyp.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * With NON_NULL, an instance that has only EmailId set writes out just the EmailId key. The listed
 * order fixes the key order in the output, so a renamed key must be changed in this list as well
 * as in its field and accessor annotations.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"Age", "EmailId", "Gender", "Height", "UserId", "UserName", "Weight", "MobileNumber"})
public class UserInfo {
    @JsonProperty("Age")
    private Integer Age;
    @JsonProperty("EmailId")
    private String EmailId;
    @JsonProperty("Gender")
    private String Gender;
    // Height and Weight are Float, so decimal values such as 5.8 are kept.
    @JsonProperty("Height")
    private Float Height;
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("Weight")
    private Float Weight;
    @JsonProperty("MobileNumber")
    private String MobileNumber;

    @JsonProperty("Age")
    public Integer getAge() {
        return Age;
    }

    @JsonProperty("Age")
    public void setAge(Integer Age) {
        this.Age = Age;
    }

    @JsonProperty("EmailId")
    public String getEmailId() {
        return EmailId;
    }

    @JsonProperty("EmailId")
    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    @JsonProperty("Gender")
    public String getGender() {
        return Gender;
    }

    @JsonProperty("Gender")
    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    @JsonProperty("Height")
    public Float getHeight() {
        return Height;
    }

    @JsonProperty("Height")
    public void setHeight(Float Height) {
        this.Height = Height;
    }

    @JsonProperty("UserId")
    public Integer getUserId() {
        return UserId;
    }

    @JsonProperty("UserId")
    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    @JsonProperty("UserName")
    public String getUserName() {
        return UserName;
    }

    @JsonProperty("UserName")
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    @JsonProperty("Weight")
    public Float getWeight() {
        return Weight;
    }

    @JsonProperty("Weight")
    public void setWeight(Float Weight) {
        this.Weight = Weight;
    }

    @JsonProperty("MobileNumber")
    public String getMobileNumber() {
        return MobileNumber;
    }

    @JsonProperty("MobileNumber")
    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

}
