/*
 * Collects a new user's name, email, mobile and password, checks them in a fixed order and
 * registers the account on a background thread. initializeView binds the form and sends sign-up
 * taps to handleSignUp, which stops at the first failed check or else builds a SignUpInfo and runs
 * RegisterUserAsync. The task keeps any exception from RegistrationManager rather than throwing
 * it, and onPostExecute branches on it. Success stores the profile and opens SignUpSecondActivity,
 * a FitcareBusinessException becomes a toast, and any other failure offers to continue as a guest
 * in NavDrawerActivity.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.listener.AlertDialogBoxClickInterface;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.manager.RegistrationManager;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.SignUpInfo;

/**
 * This activity will be used for sign up.
 *
 */


public class SignupFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_layout);
        // initializeView looks up views in signup_layout, so it must run after setContentView, or
        // findViewById would find nothing.
        initializeView();
    }

    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextMobile;
    private EditText editTextPassword;
    private EditText editTextRetypePassword;
    private final int spanTypeTermsAndConditions = 0;
    private final int spanTypePrivacyPolicy = 1;
    private Button buttonSignUp;
    private CheckBox checkBoxDisclaimer;
    private TextView textViewDisclaimer;


    /**
     * Method to initialize all views.
     */
    @Override
    protected void initializeView() {
        initializeToolBar(getString(R.string.label_sign_up));
        editTextName = (EditText) findViewById(R.id.editTextName);
        editTextEmail = (EditText) findViewById(R.id.editTextEmail);
        editTextMobile = (EditText) findViewById(R.id.editTextMobile);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);
        editTextRetypePassword = (EditText) findViewById(R.id.editTextRetypePassword);
        checkBoxDisclaimer = (CheckBox) findViewById(R.id.checkBoxDisclaimer);
        textViewDisclaimer = (TextView) findViewById(R.id.textViewDisclaimer);
        textViewDisclaimer.setText(getString(R.string.label_sigup_disclaimer));
        // LinkMovementMethod lets any clickable spans in the disclaimer text react to taps instead
        // of only being drawn.
        textViewDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        OnClickHandler onClickHandler = new OnClickHandler();
        buttonSignUp = (Button) findViewById(R.id.buttonSignUp);
        buttonSignUp.setOnClickListener(onClickHandler);
    }


    /**
     * This class handles click events on the views.
     */
    private class OnClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only the sign-up button id is handled; a click from any other view falls through and
            // does nothing.
            switch (id) {
                case R.id.buttonSignUp:
                    handleSignUp();
                    break;
            }

        }
    }



    /**
     * Below method will be used to initial sign up.
     */
    private void handleSignUp() {

        String name = editTextName.getText().toString();
        String email = editTextEmail.getText().toString();
        String mobile = editTextMobile.getText().toString();
        String password = editTextPassword.getText().toString();
        String retypePassword = editTextRetypePassword.getText().toString();

        // The checks run top to bottom and only the first failure is reported. For example, an
        // empty name together with a bad email marks only the name field, and the email error
        // appears on the next tap once a name is entered.
        if (AppUtil.isStringEmpty(name)) {
            editTextName.setError(getString(R.string.label_enter_name));
        } else if (!AppUtil.isValidEmail(email)) {
            editTextEmail.setError(getString(R.string.label_enter_valid_email_msg));
        } else if (!AppUtil.isValidMobile(mobile)) {
            editTextMobile.setError(getString(R.string.label_enter_valid_mobile_msg));
        } else if (AppUtil.isStringEmpty(password)) {
            editTextPassword.setError(getString(R.string.lable_passowrd_not_valid));
        } else if(password.length() < 6) {
            editTextPassword.setError("Password must have atleast 6 characters");
        } else if(AppUtil.isStringEmpty(retypePassword)) {
            editTextRetypePassword.setError(getString(R.string.label_enter_password));
        } else if (!password.equals(retypePassword)) {
            editTextRetypePassword.setError(getString(R.string.label_password_not_matching));
        } else if(!checkBoxDisclaimer.isChecked()){
            UIUtil.showToastNotification(
                    this, getString(R.string.label_agree_terms));
        } else {

            // All validation cleared start sign up request.
            SignUpInfo signUpInfo = new SignUpInfo();
            signUpInfo.setEmailId(email);
            signUpInfo.setMobile(mobile);
            signUpInfo.setPassword(password);
            signUpInfo.setUserName(name);

            // These three values are stored before the server replies, so they stay stored even if
            // registration fails. Only persistUserInfo, on success, also sets the authentication
            // flag.
            PersistentManager.setUserName(name);
            PersistentManager.setUserMobile(mobile);
            PersistentManager.setUserEmail(email);

            RegisterUserAsync registerUserAsync = new RegisterUserAsync();
            // An AsyncTask instance can be executed only once, so each tap that passes validation
            // creates a new task.
            registerUserAsync.execute(signUpInfo);
        }
    }


    /**
     * Below AsyncTask is used to execute sign up action in background.
     */
    private class RegisterUserAsync extends AsyncTask<SignUpInfo, Void, SignUpInfo>{

        /**
         * Created on the UI thread in onPreExecute and dismissed in onPostExecute, so the dialog
         * covers the whole request.
         */
        ProgressDialog progressDialog;
        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs on the
         * UI thread after doInBackground ends; null means registration succeeded.
         */
        Exception exception;

        @Override
        protected void onPreExecute() {
            progressDialog = UIUtil.showProgressDialog(SignupFirstActivity.this);
        }

        @Override
        protected SignUpInfo doInBackground(SignUpInfo... params) {
            try {
                RegistrationManager.registerUser(params[0]);
            } catch(Exception ex) {
                exception = ex;
            }
            // The input is returned whatever the outcome, so onPostExecute always has the
            // submitted values, and it judges success from the exception field, not from this
            // result.
            return params[0];
        }

        @Override
        protected void onPostExecute(SignUpInfo signUpInfo) {
            UIUtil.dismissDialog(progressDialog);
            if(exception == null) {
                persistUserInfo(signUpInfo.getUserName(),
                        signUpInfo.getEmailId(),
                        signUpInfo.getMobile());

                Intent intent = new Intent(
                        SignupFirstActivity.this, SignUpSecondActivity.class);
                startActivity(intent);
                closeActivity();

            } else if(exception instanceof FitcareBusinessException) {
                UIUtil.showToastNotification(SignupFirstActivity.this,
                        ((FitCareBaseException)exception).getExceptionMessage());
            } else {

                AlertDialogBoxClickListener alertDialogBoxClickListener =
                        new AlertDialogBoxClickListener();

                // Only the positive "OK" button leads anywhere, through
                // AlertDialogBoxClickListener to the guest dashboard.
                UIUtil.showCustomConfirmDialog(SignupFirstActivity.this,
                        "Could not connect to server. Continue as guest user?", -1,
                        "OK", "No Thanks", alertDialogBoxClickListener);
            }
        }
    }


    /**
     * Below method will be used to persist user information.
     */
    private void persistUserInfo(String userName, String email, String mobile) {
        PersistentManager.setUserName(userName);
        PersistentManager.setUserEmail(email);
        PersistentManager.setUserMobile(mobile);
        // The authentication flag is set only here, which is reached only from a registration that
        // threw nothing.
        PersistentManager.setIsAuthenticationDone(true);
    }

    private class AlertDialogBoxClickListener implements AlertDialogBoxClickInterface {
        @Override
        public void onButtonClicked(boolean isPositiveButton) {
            // The negative "No Thanks" button does nothing, so the user stays on the form with
            // their entries intact.
            if(isPositiveButton) {
                handleGuestLogin();
            }
        }
    }

    private void handleGuestLogin() {
        startDashboard();
    }

    private void startDashboard() {
        Intent intent = new Intent(SignupFirstActivity.this, NavDrawerActivity.class);
        startActivity(intent);
        // Unlike the success path, which calls closeActivity, the guest path calls
        // closeAllActivity after starting the dashboard.
        closeAllActivity();
    }

}
