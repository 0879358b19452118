/*
 * Collects age, height, weight and gender after sign-in when the server has no details for the
 * user, and sends them with fixed default preferences as a settings update. handleReadyToGo checks
 * each field in turn and only then calls handleUpdateDetailFromServer. That method saves height
 * and weight on the device, builds the request and starts UpdateUserDetailsAsync. The task's
 * completion step on the UI thread marks the user authenticated and opens the dashboard, shows a
 * business error message, or offers to continue as a guest. Height and weight are stored before
 * the request, so they stay on the device whichever way the call ends.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.listener.AlertDialogBoxClickInterface;
import com.jalroren.cyp.manager.AccountSettingManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.UpdateSettingsRequest;

public class SignUpSecondActivity extends BaseActivity {

    private EditText editTextAge;
    private EditText editTextHeight;
    private EditText editTextWeight;
    private Spinner spinnerMaleFemale;
    private Button buttonReadyToGo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_details_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {
        initializeToolBar(getString(R.string.title_just_few_more));
        editTextAge = (EditText) findViewById(R.id.editTextAge);
        editTextHeight = (EditText) findViewById(R.id.editTextHeight);
        editTextWeight = (EditText) findViewById(R.id.editTextWeight);
        spinnerMaleFemale = (Spinner) findViewById(R.id.spinnerMaleFemale);

        // The handler is attached only to the ready button.
        OnClickHandler onClickHandler = new OnClickHandler();
        buttonReadyToGo = (Button) findViewById(R.id.buttonReadyToGo);
        buttonReadyToGo.setOnClickListener(onClickHandler);
    }

    private void handleReadyToGo(){
        String ageString = editTextAge.getText().toString();
        String heightString = editTextHeight.getText().toString();
        String weightString = editTextWeight.getText().toString();
        // Gender text is read before any check, and getSelectedItem is dereferenced here, so the
        // spinner must have a selected item.
        String maleFemaleString = spinnerMaleFemale.getSelectedItem().toString();

        // Checks stop at the first failure in the order age, height, weight, gender, so only one
        // message shows per tap.
        if(AppUtil.isStringEmpty(ageString)){
            editTextAge.setError(getString(R.string.label_enter_age));
        } else if(!AppUtil.isStringEmpty(ageString)){
            // Age must be whole-number text, because Integer.parseInt throws NumberFormatException
            // on input such as "25.5".
            int age = Integer.parseInt(ageString);
            // Both ends are allowed: 12 and 120 pass, while 11 and 121 get the limit message.
            if(age<12 || age>120){
                editTextAge.setError(getString(R.string.label_age_limit_msg));
            } else if(AppUtil.isStringEmpty(heightString)){
                editTextHeight.setError(getString(R.string.lable_enter_height));
            } else if(!AppUtil.isStringEmpty(heightString)){
                // The checks use AppUtil.parseFloat, but later steps parse the same text again
                // with Float.parseFloat.
                float height = AppUtil.parseFloat(heightString);
                if(height<AppConstant.MIN_HEIGHT || height>AppConstant.MAX_HEIGHT){
                    editTextHeight.setError(getString(R.string.label_heigh_limit_msg));
                } else if(AppUtil.isStringEmpty(weightString)){
                    editTextWeight.setError(getString(R.string.label_enter_weight));
                } else if(!AppUtil.isStringEmpty(weightString)){
                    float weight = AppUtil.parseFloat(weightString);
                    if(weight<AppConstant.MIN_WEIGHT || weight>AppConstant.MAX_WEIGHT){
                        editTextWeight.setError(getString(R.string.label_weight_limit_msg));
                    } else if(AppUtil.isStringEmpty(maleFemaleString)){
                        UIUtil.showToastNotification(this, getString(R.string.label_select_male_female_msg));
                    } else {
                        handleUpdateDetailFromServer();
                    }
                }
            }
        }
    }

    private void handleUpdateDetailFromServer(){
        UIUtil.hideSoftKeyboard(this);
        // Written before the request is sent, so the typed height and weight are on the device
        // even if the update fails or the user goes on as a guest.
        persistUserInfo();
        UpdateSettingsRequest updateSettingsRequest = prepareUpdateSettingsRequestInfo();
        UpdateUserDetailsAsync updateUserDetailsAsync = new UpdateUserDetailsAsync();
        updateUserDetailsAsync.execute(updateSettingsRequest);
    }

    private void persistUserInfo() {
        PersistentManager.setUserWeight(Float.parseFloat(editTextWeight.getText().toString()));
        PersistentManager.setUserHeight(Float.parseFloat(editTextHeight.getText().toString()));
    }

    private UpdateSettingsRequest prepareUpdateSettingsRequestInfo(){
        UpdateSettingsRequest updateSettingsRequest = new UpdateSettingsRequest();
        // Identity fields are read from storage, since this form does not collect them.
        updateSettingsRequest.setEmailId(PersistentManager.getUserEmail());
        updateSettingsRequest.setUserName(PersistentManager.getUserName());
        updateSettingsRequest.setMobile(PersistentManager.getUserMobile());
        updateSettingsRequest.setGender(spinnerMaleFemale.getSelectedItem().toString());
        // Notification, sound and start of week are fixed defaults here; the settings screen lets
        // the user change them.
        updateSettingsRequest.setNotification(true);
        updateSettingsRequest.setSound(true);
        updateSettingsRequest.setStartOfWeek("Monday");
        // The unit text here is "Metric". The settings screen sends "METRIC"/"IMPERICAL"; on
        // success AccountSettingManager stores either text as the units int the settings read.
        updateSettingsRequest.setUnitType("Metric");
        updateSettingsRequest.setHeight(Float.parseFloat(editTextHeight.getText().toString()));
        updateSettingsRequest.setWeight(Float.parseFloat(editTextWeight.getText().toString()));
        // Age is parsed again from the field after it passed the range check in handleReadyToGo.
        updateSettingsRequest.setAge(Integer.parseInt(editTextAge.getText().toString()));

        return updateSettingsRequest;
    }

    private void handleSuccessLogin(){
        // Only a successful update sets the authentication flag; the guest path opens the
        // dashboard without it.
        PersistentManager.setIsAuthenticationDone(true);
        startDashboard();
    }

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
                case R.id.buttonReadyToGo:
                    handleReadyToGo();
                    break;
            }
        }
    }

    private class AlertDialogBoxClickListener implements AlertDialogBoxClickInterface {

        @Override
        public void onButtonClicked(boolean yes) {
            // Declining keeps this screen open with the typed values.
            if (yes) {
                handleGuestLogin();
            }
        }
    }

    /**
     * Follows the same pattern as the sign-in task: failures are caught in doInBackground and
     * passed through the exception field to onPostExecute on the UI thread.
     */
    private class UpdateUserDetailsAsync extends  AsyncTask<UpdateSettingsRequest, Void, Void>{

        private ProgressDialog progressDialog;
        private Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = UIUtil.showProgressDialog(SignUpSecondActivity.this);
        }

        @Override
        protected Void doInBackground(UpdateSettingsRequest... updateSettingsRequests) {
            try {
                AccountSettingManager.updateAccountSetting(updateSettingsRequests[0]);
            } catch (Exception exception){
                this.exception = exception;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Dismissed first, so no branch leaves the progress dialog showing.
            UIUtil.dismissDialog(progressDialog);

            if(exception==null){
                handleSuccessLogin();
            } else if(exception instanceof FitcareBusinessException){
                UIUtil.showToastNotification(SignUpSecondActivity.this, ((FitCareBaseException)exception).getExceptionMessage());
            } else {
                AlertDialogBoxClickListener alertDialogBoxClickListener = new AlertDialogBoxClickListener();
                UIUtil.showCustomConfirmDialog(SignUpSecondActivity.this, "Could not connect to server. Continue as guest user?", -1, "OK", "No Thanks", alertDialogBoxClickListener);
            }
        }
    }
}
