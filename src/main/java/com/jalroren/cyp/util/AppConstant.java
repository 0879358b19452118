/*
 * Gathers app-wide constants: the intent action and extra key for incoming OTP values, screen
 * positions, a connection timeout, service endpoint strings, unit and sync flags, and the allowed
 * weight and height ranges.
 */
package com.jalroren.cyp.util;

public class AppConstant {
    public static final String ACTION_INCOMING_OTP = "ACTION_INCOMING_OTP";
    public static final String KEY_INCOMING_OTP = "KEY_INCOMING_OTP";

    /**
     * The seven positions run from 0 through 6 with no gaps.
     */
    public static final int POSITION_ACCOUNT = 0;
    public static final int POSITION_GUIDELINES = 1;
    public static final int POSITION_WALKTHROUGH = 2;
    public static final int POSITION_DASHBOARD = 3;
    public static final int POSITION_YOGA = 4;
    public static final int POSITION_MEDITATION = 5;
    public static final int POSITION_ABOUT = 6;

    public static final int TIME_CONNECTION_TIMEOUT = 30000;

    public static final int HTTP_METHOD_POST = 0;
    public static final String LOGIN = "http://203.0.113.10:8088/HealthCareService.svc/login";
    public static final String REGISTER = "http://203.0.113.10:8088/HealthCareService.svc/register";
    /**
     * The query values param1, param2 and param3 are literal tokens that have to be replaced with
     * real values before a request is sent.
     */
    public static final String UPDATE_SETTING = "http://203.0.113.10:8088/HealthCareService.svc/UpdateAccountInfo?userid=param1";
    public static final String CHANGE_PASSWORD = "http://203.0.113.10:8088/HealthCareService.svc/ChangePassword?oldpassword=param1&newpassword=param2&userid=param3";
    public static final String FORGOT_PASSWORD = "http://203.0.113.10:8088/HealthCareService.svc/ForgetPassword?emailid=param1";
    public static final String SAVE_HISTORY = "http://203.0.113.10:8088/HealthCareService.svc/SaveUserHistory";
    public static final String GET_HISTORY = "http://203.0.113.10:8088/HealthCareService.svc/GetUserHistory?userid=param1&inserteddate=param2";
    /**
     * Every endpoint above repeats this prefix in full, so a change of host has to be made on each
     * line.
     */
    public static final String DOMAIN = "http://203.0.113.10:8088/HealthCareService.svc/";

    /**
     * UIUtil.getIndexOfUnitName returns 1 for "metric" and 0 for any other name.
     */
    public static final int SETTINGS_UNITS_IMPERICAL = 0;
    public static final int SETTINGS_UNITS_METRIC = 1;

    public static final int HISTORY_SYNC_STATUS_NOT = 0;
    public static final int HISTORY_SYNC_STATUS_YES = 1;


    public static final String TAG = "FitCare";
    /**
     * AppUtil.parseFloat turns unreadable input into 0, which lies below both minimums: 20 for
     * weight and 3 for height.
     */
    public static final float MIN_WEIGHT = 20.0f;
    public static final float MAX_WEIGHT = 400.0f;
    public static final float MIN_HEIGHT = 3.0f;
    public static final float MAX_HEIGHT = 8.0f;


}
