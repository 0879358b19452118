/*
 * Signs a user in by email and password, then routes to the next screen according to the server's
 * answer. Field checks in handleSignIn gate a background LoginUser task. Its completion step on
 * the UI thread chooses among success, a business error message and a connection-failure dialog.
 * On success the authentication flag is set, and the stored profile is filled from the response
 * only when the server reports that user details exist; otherwise the second sign-up screen
 * collects them. The connection-failure dialog lets the user carry on as a guest with a fixed demo
 * profile.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.listener.AlertDialogBoxClickInterface;
import com.jalroren.cyp.manager.LoginManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.model.UserInfo;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.UserLoginInfo;
import com.jalroren.cyp.webservice.model.UserLoginResponse;

public class SignInActivity extends BaseActivity {

    private EditText editTextUserId;
    private EditText editTextPassword;
    private Button buttonRegister;
    private Button buttonSignIn;
    private TextView textViewForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {
        initializeToolBar(getString(R.string.titile_sign_in));
        editTextUserId = (EditText) findViewById(R.id.editTextUserId);
        editTextPassword = (EditText) findViewById(R.id.editTextPassword);

        // One shared handler serves all three clickable views and tells them apart by id.
        OnClickHandler onClickHandler = new OnClickHandler();
        buttonRegister = (Button) findViewById(R.id.buttonRegister);
        buttonRegister.setOnClickListener(onClickHandler);
        buttonSignIn = (Button) findViewById(R.id.buttonSignIn);
        buttonSignIn.setOnClickListener(onClickHandler);
        textViewForgetPassword = (TextView) findViewById(R.id.textViewForgetPassword);
        textViewForgetPassword.setOnClickListener(onClickHandler);
    }

    private void handleForgetPassword(){
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    private void handleRegister(){
        Intent intent = new Intent(this, SignupFirstActivity.class);
        startActivity(intent);
    }

    private void handleSignIn(){
        String userId = editTextUserId.getText().toString();
        String password = editTextPassword.getText().toString();

        // Checks stop at the first failure, in the order empty id, email format, empty password,
        // so the password is not looked at until the id is a valid email.
        if(AppUtil.isStringEmpty(userId)){
            editTextUserId.setError(getString(R.string.label_enter_userid));
        } else if(!AppUtil.isValidEmail(userId)){
            editTextUserId.setError(getString(R.string.label_enter_valid_email_msg));
        } else if(AppUtil.isStringEmpty(password)){
            editTextPassword.setError(getString(R.string.label_enter_password));
        } else {
            handleSigningInFromServer();
        }
    }

    private void handleSigningInFromServer() {
        UIUtil.hideSoftKeyboard(this);

        UserLoginInfo userLoginInfo = prepareLoginInfo();
        LoginUser loginUser = new LoginUser();
        // prepareLoginInfo reads the fields again, so the request carries the same text that just
        // passed the checks.
        loginUser.execute(userLoginInfo);

    }

    private UserLoginInfo prepareLoginInfo() {
        UserLoginInfo userLoginInfo = new UserLoginInfo();
        userLoginInfo.setEmail(editTextUserId.getText().toString());
        userLoginInfo.setPassword(editTextPassword.getText().toString());
        return userLoginInfo;
    }

    private void handleSuccessLogin(UserLoginResponse userLoginResponse) {
        // Set before the branch, so both a new user without details and a returning user count as
        // authenticated.
        PersistentManager.setIsAuthenticationDone(true);

        // When details are missing, nothing is written to the profile store here; the second
        // sign-up screen gathers them.
        if(!userLoginResponse.getIsUserDetailExist()){
            startSignUpSecondScreen();
        } else {
            storeUserInfo(userLoginResponse);
            startDashboard();
        }

    }

    private void storeUserInfo(UserLoginResponse userLoginResponse) {
        UserInfo userInfo = userLoginResponse.getUserInfo();
        // Height and weight come back boxed, so calling floatValue requires both to be non-null in
        // the response.
        float height = userInfo.getHeight().floatValue();
        float weight = userInfo.getWeight().floatValue();
        String name = userInfo.getUserName();
        String email = userInfo.getEmailId();
        String mobileNumber = userInfo.getMobileNumber();

        PersistentManager.setUserWeight(weight);
        PersistentManager.setUserHeight(height);
        PersistentManager.setUserEmail(email);
        PersistentManager.setUserName(name);
        PersistentManager.setUserMobile(mobileNumber);
        PersistentManager.setUserAge(userInfo.getAge());
        PersistentManager.setUserGender(userInfo.getGender());

    }

    private void startSignUpSecondScreen(){
        Intent intent = new Intent(this, SignUpSecondActivity.class);
        startActivity(intent);
        closeAllActivity();
    }

    /**
     * Guest entry opens the dashboard without the authentication flag that handleSuccessLogin
     * sets.
     */
    private void handleGuestLogin(){
        startDashboard();
    }

    private void startDashboard(){
        Intent intent = new Intent(this, NavDrawerActivity.class);
        startActivity(intent);
        closeAllActivity();
    }

    private class OnClickHandler implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.textViewForgetPassword:
                    handleForgetPassword();
                    break;
                case R.id.buttonSignIn:
                    handleSignIn();
                    break;
                case R.id.buttonRegister:
                    handleRegister();
                    break;
            }
        }
    }

    /**
     * Writes a fixed profile for the guest path. Only the email comes from the user, taken from
     * the id field, which passed the email check before the request was sent.
     */
    private void persistDemoData(){
        PersistentManager.setUserEmail(editTextUserId.getText().toString());
        PersistentManager.setUserMobile("9876543210");
        PersistentManager.setUserHeight(5.7f);
        PersistentManager.setUserName("Guest");
        PersistentManager.setUserWeight(70);
    }

    private class AlertDialogBoxClickListener implements AlertDialogBoxClickInterface {

        @Override
        public void onButtonClicked(boolean yes) {
            // Declining leaves the user on the sign-in screen with the fields as typed.
            if (yes) {
                // Continue offline as a guest with demo profile data
                handleGuestLogin();
                persistDemoData();
            }
        }
    }

    /**
     * Runs the login call off the UI thread. Whenever doInBackground records an exception, it
     * returns null as the response.
     */
    private class LoginUser extends AsyncTask<UserLoginInfo, Void, UserLoginResponse>{
        private ProgressDialog progressDialog;
        private Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = UIUtil.showProgressDialog(SignInActivity.this);
        }

        @Override
        protected UserLoginResponse doInBackground(UserLoginInfo... userLoginInfos) {
            UserLoginResponse userLoginResponse=null;
            try {
                userLoginResponse = LoginManager.loginUser(userLoginInfos[0]);
            } catch (Exception exception){
                // Storing rather than throwing lets onPostExecute still run and dismiss the
                // progress dialog.
                this.exception = exception;
            }
            return userLoginResponse;
        }

        @Override
        protected void onPostExecute(UserLoginResponse userLoginResponse) {
            UIUtil.dismissDialog(progressDialog);

            // Success here means no exception was caught, and the response is the one LoginManager
            // returned.
            if(exception==null){
                handleSuccessLogin(userLoginResponse);
            } else if(exception instanceof FitcareBusinessException){
                UIUtil.showToastNotification(SignInActivity.this, ((FitCareBaseException)exception).getExceptionMessage());
            } else {
                // Any failure that is not a business error is treated as a connection problem and
                // offers the guest path.
                AlertDialogBoxClickListener alertDialogBoxClickListener = new AlertDialogBoxClickListener();
				UIUtil.showCustomConfirmDialog(SignInActivity.this, "Could not connect to server. Continue as guest user?", -1, "OK", "No Thanks", alertDialogBoxClickListener);
            }
        }
    }
}
