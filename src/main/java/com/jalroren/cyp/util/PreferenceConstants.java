/*
 * Names the shared-preferences file and the keys saved in it for the current screen, the user
 * profile, settings, authentication state and workout progress.
 */
package com.jalroren.cyp.util;

public class PreferenceConstants {


    /**
     * Stored data is found by these strings, not by the constant names, so editing a string loses
     * whatever was saved under the old one.
     */
    public static final String FILE_NAME = "FitCare_SharedPrefFile";
    public static final String KEY_CURRENT_ACTIVITY = "KEY_CURRENT_ACTIVITY";

    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_USER_EMAIL = "KEY_USER_EMAIL";
    public static final String KEY_USER_MOBILE = "KEY_USER_MOBILE";
    /**
     * The saved key strings carry FEET and KG suffixes that the constant names leave out.
     */
    public static final String KEY_USER_HEIGHT = "KEY_USER_HEIGHT_FEET";
    public static final String KEY_USER_WEIGHT = "KEY_USER_WEIGHT_KG";
    public static final String KEY_USER_AGE = "KEY_USER_AGE";
    public static final String KEY_USER_GENDER = "KEY_USER_GENDER";

    public static final String KEY_SETTINGS_UNITS = "KEY_SETTINGS_UNITS";
    public static final String KEY_SETTINGS_NOTIFICATION = "KEY_SETTINGS_NOTIFICATION";
    public static final String KEY_SETTINGS_SOUNDS = "KEY_SETTINGS_SOUNDS";
    public static final String KEY_START_OF_WEEK = "KEY_START_OF_WEEK";
    public static final String KEY_AUTHENTICATION_COMPLETE = "KEY_AUTHENTICATION_COMPLETE";
    public static final String KEY_USER_SETTING_EXIST = "KEY_USER_SETTING_EXIST";

    public static final String KEY_WORKOUT_PROGRESS = "KEY_WORKOUT_PROGRESS";
}
