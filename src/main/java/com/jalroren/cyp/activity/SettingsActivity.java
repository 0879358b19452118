/*
 * Shows the stored profile numbers and preferences in a form, checks the typed height and weight
 * against fixed limits, and sends them to the server before keeping them on the device. Creation
 * fills the widgets from PersistentManager. The update button runs the checks, which call
 * saveSettings only when every value passes. saveSettings builds one UpdateSettingsRequest and
 * hands it to a background task. That task's completion step, on the UI thread, uses the caught
 * exception to decide whether to write the new values to storage and close, or to show an error,
 * so storage is left as it was when the server call fails.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.manager.AccountSettingManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.UpdateSettingsRequest;

/**
 * Registers itself as the click listener, so onClick only has to pick out the update button by id.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private EditText editTextHeight;
    private EditText editTextWeight;
    private RadioButton radioButtonImperical;
    private RadioButton radioButtonMetric;
    private SwitchCompat switchCompatNotification;
    private SwitchCompat switchCompatSounds;
    private Spinner spinnerStartWeek;
    private Button buttonUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {
        initializeToolBar("Settings");
        editTextWeight = (EditText) findViewById(R.id.editTextWeight);
        editTextHeight = (EditText) findViewById(R.id.editTextHeight);
        spinnerStartWeek = (Spinner) findViewById(R.id.spinnerStartWeek);
        switchCompatNotification = (SwitchCompat) findViewById(R.id.switchNotification);
        switchCompatSounds = (SwitchCompat) findViewById(R.id.switchSounds);
        radioButtonImperical = (RadioButton) findViewById(R.id.radioButtonImperical);
        radioButtonMetric = (RadioButton) findViewById(R.id.radioButtonMetric);
        buttonUpdate = (Button) findViewById(R.id.buttonUpdate);
        buttonUpdate.setOnClickListener(this);
        // Runs after every view lookup, since updateUIWithValues writes into all of these fields.
        updateUIWithValues();
    }

    private void updateUIWithValues() {
        float weight = PersistentManager.getUserWeight();
        // String concatenation gives float text such as "70.0" for 70, which the save path later
        // parses back into a float.
        editTextWeight.setText("" + weight);
        float height = PersistentManager.getUserHeight();
        editTextHeight.setText("" + height);
        switchCompatNotification.setChecked(PersistentManager.getSettingsNotifications());
        switchCompatSounds.setChecked(PersistentManager.getSettingsSound());
        // The stored start of week is a spinner position, not a day name.
        spinnerStartWeek.setSelection(PersistentManager.getStartOfWeek());

        int unitType = PersistentManager.getSettingsUnits();
        // Any stored value other than the imperial constant selects the metric button, so exactly
        // one of the two ends up checked.
        if (unitType == AppConstant.SETTINGS_UNITS_IMPERICAL) {
            radioButtonImperical.setChecked(true);
        } else {
            radioButtonMetric.setChecked(true);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonUpdate:
                validateAndSaveSettings();
                break;
        }
    }

    private void validateAndSaveSettings() {
        String heightString = editTextHeight.getText().toString();
        String weightString = editTextWeight.getText().toString();

        // Checks run in a fixed order and stop at the first failure, so at most one field shows an
        // error per tap and weight is not looked at until height passes.
        if(AppUtil.isStringEmpty(heightString)){
            editTextHeight.setError(getString(R.string.lable_enter_height));
        } else if(!AppUtil.isStringEmpty(heightString)){
            float height = AppUtil.parseFloat(heightString);
            // The bounds themselves pass: only values strictly below MIN_HEIGHT or strictly above
            // MAX_HEIGHT fail, so a value equal to either limit is accepted. The weight check
            // below follows the same rule.
            if(height<AppConstant.MIN_HEIGHT || height>AppConstant.MAX_HEIGHT){
                editTextHeight.setError(getString(R.string.label_heigh_limit_msg));
            } else if(AppUtil.isStringEmpty(weightString)){
                editTextWeight.setError(getString(R.string.label_enter_weight));
            } else if(!AppUtil.isStringEmpty(weightString)){
                float weight = AppUtil.parseFloat(weightString);
                if(weight<AppConstant.MIN_WEIGHT || weight>AppConstant.MAX_WEIGHT){
                    editTextWeight.setError(getString(R.string.label_weight_limit_msg));
                } else {
                    saveSettings(height, weight);
                }
            }
        }
    }

    /**
     * Builds the request from the validated numbers, the switches and the stored identity, age and
     * gender. The switches are only written to storage after a successful save.
     */
    private void saveSettings(float height, float weight) {
        UpdateSettingsRequest updateSettingsRequest = new UpdateSettingsRequest();
        updateSettingsRequest.setMobile(PersistentManager.getUserMobile());
        updateSettingsRequest.setUserName(PersistentManager.getUserName());
        updateSettingsRequest.setEmailId(PersistentManager.getUserEmail());
        updateSettingsRequest.setAge(PersistentManager.getUserAge());
        updateSettingsRequest.setGender(PersistentManager.getUserGender());
        updateSettingsRequest.setHeight(height);
        updateSettingsRequest.setNotification(switchCompatNotification.isChecked());
        updateSettingsRequest.setSound(switchCompatSounds.isChecked());
        updateSettingsRequest.setWeight(weight);
        // The request carries the unit as text, while storage after success uses the int constants
        // from AppConstant.
        String unitType = "IMPERICAL";
        if(radioButtonMetric.isChecked()){
            unitType = "METRIC";
        }

        updateSettingsRequest.setUnitType(unitType);
        // The request gets the day label shown in the spinner; on success, storage receives the
        // spinner position instead.
        updateSettingsRequest.setStartOfWeek(spinnerStartWeek.getSelectedItem().toString());

        UpdateSettingsAsync updateSettingsAsync = new UpdateSettingsAsync();
        updateSettingsAsync.execute(updateSettingsRequest);
    }

    /**
     * Carries one request to the server off the UI thread; the exception field passes any failure
     * from doInBackground to onPostExecute.
     */
    private class UpdateSettingsAsync extends AsyncTask<UpdateSettingsRequest, Void, Void>{
        ProgressDialog progressDialog;
        Exception exception;

        @Override
        protected void onPreExecute() {
            progressDialog = UIUtil.showProgressDialog(SettingsActivity.this);
        }

        @Override
        protected Void doInBackground(UpdateSettingsRequest... updateSettingsRequests) {
            try {
                // Only the first request is used; saveSettings always passes exactly one.
                AccountSettingManager.updateAccountSetting(updateSettingsRequests[0]);
            } catch (Exception e) {
                // Every exception is kept instead of thrown, so onPostExecute still runs and can
                // choose the message.
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The dialog is closed before any branch, so it does not stay up after either a result
            // or an error.
            UIUtil.dismissDialog(progressDialog);
            if(exception==null){
                // Values are read again from the widgets at this point rather than taken from the
                // request that was sent.
                PersistentManager.setUserHeight(Float.parseFloat(editTextHeight.getText().toString()));
                PersistentManager.setUserWeight(Float.parseFloat(editTextWeight.getText().toString()));
                PersistentManager.setSettingsNotification(switchCompatNotification.isChecked());
                PersistentManager.setSettingsSounds(switchCompatSounds.isChecked());
                PersistentManager.setStartOfWeek(spinnerStartWeek.getSelectedItemPosition());

                int unitType = AppConstant.SETTINGS_UNITS_IMPERICAL;
                if(radioButtonMetric.isChecked()){
                    unitType = AppConstant.SETTINGS_UNITS_METRIC;
                }
                PersistentManager.setSettingsUnits(unitType);
                UIUtil.showToastNotification(SettingsActivity.this, "Saved successfuly");
                closeActivity();
            } else if(exception instanceof FitcareBusinessException){
                UIUtil.showToastNotification(SettingsActivity.this, ((FitCareBaseException)exception).getExceptionMessage());
            } else {
                UIUtil.showGenericErrorMessage(SettingsActivity.this);
            }
        }
    }
}
