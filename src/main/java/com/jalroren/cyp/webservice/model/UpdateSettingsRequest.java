/*
 * Carries a user's profile and app settings as a request body, with Jackson mapping each field to
 * the capitalized JSON key in its @JsonProperty. Several accessor names differ from those keys:
 * getMobile, getNotification and getSound are tied by their annotations to MobileNumber,
 * IsNotification and IsSound, so each field and its accessors form one property. Age, Weight,
 * Height and the two flags are primitives, so when never set they hold 0, 0.0 or false rather than
 * null.
 */
package com.jalroren.cyp.webservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UpdateSettingsRequest extends MasterRequest{
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("EmailId")
    private String EmailId;
    @JsonProperty("MobileNumber")
    private String MobileNumber;
    /**
     * Primitive int, so it is 0 when never set, and a missing age cannot be told apart from an age
     * of 0.
     */
    @JsonProperty("Age")
    private int Age;
    @JsonProperty("Gender")
    private String Gender;
    /**
     * Weight and Height are primitive floats that read 0.0 until set; no unit conversion happens
     * here, and UnitType travels alongside as a plain string.
     */
    @JsonProperty("Weight")
    private float Weight;
    @JsonProperty("Height")
    private float Height;
    @JsonProperty("StartOfWeek")
    private String StartOfWeek;
    @JsonProperty("UnitType")
    private String UnitType;
    /**
     * Both flags are primitive booleans that default to false, so an unset flag reads the same as
     * one switched off.
     */
    @JsonProperty("IsNotification")
    private boolean IsNotification;
    /**
     * The field name starts lowercase, unlike the others, but the annotation still maps it to the
     * IsSound key.
     */
    @JsonProperty("IsSound")
    private boolean isSound;
    
    /**
     * 
     * @return UserName
     */
    @JsonProperty("UserName")
    public String getUserName() {
        return UserName;
    }
    /**
     * 
     * @param userName
     */
    @JsonProperty("UserName")
    public void setUserName(String userName) {
        this.UserName = userName;
    }
    
    /**
     * 
     * @return EmailId
     */
    @JsonProperty("EmailId")
    public String getEmailId() {
        return EmailId;
    }
    /**
     * 
     * @param emailId
     */
    @JsonProperty("EmailId")
    public void setEmailId(String emailId) {
        this.EmailId = emailId;
    } 
    
    /**
     * 
     * @return mobile
     */
    @JsonProperty("MobileNumber")
    public String getMobile() {
        // Without the MobileNumber annotation on this getter, Jackson would derive a separate
        // property named mobile from the method name.
        return MobileNumber;
    }
    /**
     * 
     * @param mobile
     */
    @JsonProperty("MobileNumber")
    public void setMobile(String mobile) {
        // The annotation ties this setter to the MobileNumber key, so incoming JSON with that key
        // lands in the same field that getMobile reads.
        this.MobileNumber = mobile;
    }
    
    /**
     * 
     * @return age
     */
    @JsonProperty("Age")
    public int getAge() {
        return Age;
    }
    /**
     * 
     * @param age
     */
    @JsonProperty("Age")
    public void setAge(int age) {
        this.Age = age;
    }
    
    /**
     * 
     * @return gender
     */
    @JsonProperty("Gender")
    public String getGender() {
        return Gender;
    }
    /**
     * 
     * @param gender
     */
    @JsonProperty("Gender")
    public void setGender(String gender) {
        this.Gender = gender;
    }
    
    /**
     * 
     * @return weight
     */
    @JsonProperty("Weight")
    public float getWeight() {
        return Weight;
    }
    /**
     * 
     * @param weight
     */
    @JsonProperty("Weight")
    public void setWeight(float weight) {
        this.Weight = weight;
    }
    
    /**
     * 
     * @return height
     */
    @JsonProperty("Height")
    public float getHeight() {
        return Height;
    }
    /**
     * 
     * @param height
     */
    @JsonProperty("Height")
    public void setHeight(float height) {
        this.Height = height;
    }
    
    /**
     * 
     * @return startOfWeek
     */
    @JsonProperty("StartOfWeek")
    public String getStartOfWeek() {
        return StartOfWeek;
    }
    /**
     * 
     * @param startOfWeek
     */
    @JsonProperty("StartOfWeek")
    public void setStartOfWeek(String startOfWeek) {
        this.StartOfWeek = startOfWeek;
    }
    
    /**
     * 
     * @return unitType
     */
    @JsonProperty("UnitType")
    public String getUnitType() {
        return UnitType;
    }
    /**
     * 
     * @param unitType
     */
    @JsonProperty("UnitType")
    public void setUnitType(String unitType) {
        this.UnitType = unitType;
    }
    
    /**
     * 
     * @return notification
     */
    @JsonProperty("IsNotification")
    public boolean getNotification() {
        // The boolean getter uses a get prefix rather than is; the annotation fixes its JSON key
        // as IsNotification whatever the method is named.
        return IsNotification;
    }
    /**
     * 
     * @param notification
     */
    @JsonProperty("IsNotification")
    public void setNotification(boolean notification) {
        this.IsNotification = notification;
    }
    
    /**
     * 
     * @return sound
     */
    @JsonProperty("IsSound")
    public boolean getSound() {
        // Returns the lowercase isSound field; the annotation keeps the key IsSound so it matches
        // the field's own mapping instead of a name derived from getSound.
        return isSound;
    }
    /**
     * 
     * @param sound
     */
    @JsonProperty("IsSound")
    public void setSound(boolean sound) {
        this.isSound = sound;
    }
     
}
