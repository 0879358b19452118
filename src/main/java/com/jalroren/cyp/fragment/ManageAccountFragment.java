/*
 * Lets the user edit name, email and mobile: the fields are filled from PersistentManager when the
 * view is built. The Update button validates them and sends an UpdateSettingsRequest through
 * AccountSettingManager on a background AsyncTask, behind a progress dialog. Only after that call
 * succeeds are the three values written back to PersistentManager and the host told to show the
 * dashboard. A FitcareBusinessException shows its own message; any other failure shows a generic
 * error and leaves storage and screen unchanged.
 */
package com.jalroren.cyp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.listener.FragmentToActivityListener;
import com.jalroren.cyp.manager.AccountSettingManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;
import com.jalroren.cyp.webservice.model.UpdateSettingsRequest;

public class ManageAccountFragment extends BaseFragment implements View.OnClickListener {

    private EditText editTextName;
    private EditText editTextEmail;
    private EditText editTextMobile;
    private FragmentToActivityListener fragmentToActivityListener;
    private Button buttonUpdate;

    public static ManageAccountFragment newInstance() {
        return new ManageAccountFragment();
    }


    /**
     * The host must be a BaseActivity and a FragmentToActivityListener; the listener is used after
     * a successful save.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity)context).setTitle("Manage Account");
        fragmentToActivityListener = (FragmentToActivityListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.manage_account_fagment_layout, container, false);
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View rootView){
        editTextName = (EditText) rootView.findViewById(R.id.editTextName);
        editTextEmail = (EditText) rootView.findViewById(R.id.editTextEmail);
        editTextMobile = (EditText) rootView.findViewById(R.id.editTextMobile);
        buttonUpdate = (Button) rootView.findViewById(R.id.buttonUpdate);
        // This fragment listens only to buttonUpdate, so onClick needs no id check.
        buttonUpdate.setOnClickListener(this);

        updateUiWithValues();
    }

    private void updateUiWithValues() {
        String name = PersistentManager.getUserName();
        // A stored value goes into its field only when isStringContainsData accepts it; otherwise
        // the field keeps what the layout gives it.
        if(AppUtil.isStringContainsData(name)) {
            editTextName.setText(name);
        }

        String email = PersistentManager.getUserEmail();
        if(AppUtil.isStringContainsData(email)) {
            editTextEmail.setText(email);

        }

        String mobile = PersistentManager.getUserMobile();
        if(AppUtil.isStringContainsData(mobile)) {
            editTextMobile.setText(mobile);
        }
    }

    @Override
    public void onClick(View v) {
        handleUpdateInfo();
    }

    /**
     * Validates in order, name, then email, then mobile, and marks only the first failing field.
     * The rest of the request (gender, age, height, weight, week start, unit and flags) comes from
     * storage, so saving the account keeps the user's profile and settings.
     */
    private void handleUpdateInfo() {

        String name = editTextName.getText().toString();
        String email = editTextEmail.getText().toString();
        String mobile = editTextMobile.getText().toString();
        if (AppUtil.isStringEmpty(name)) {
            editTextName.setError(getString(R.string.label_enter_name));
        } else if (!AppUtil.isValidEmail(email)) {
            editTextEmail.setError(getString(R.string.label_enter_valid_email_msg));
        } else if (!AppUtil.isValidMobile(mobile)) {
            editTextMobile.setError(getString(R.string.label_enter_valid_mobile_msg));
        } else {

            // The typed values go into the request as entered; nothing is trimmed here.
            UpdateSettingsRequest updateSettingsRequest  = new UpdateSettingsRequest();
            updateSettingsRequest.setEmailId(email);
            updateSettingsRequest.setUserName(name);
            updateSettingsRequest.setMobile(mobile);
            updateSettingsRequest.setGender(PersistentManager.getUserGender());
            updateSettingsRequest.setNotification(PersistentManager.getSettingsNotifications());
            updateSettingsRequest.setSound(PersistentManager.getSettingsSound());
            // Start of week is stored as an index into array_start_of_week and sent as the string
            // at that index, so a stored 0 sends the first entry; the index must lie within the
            // array.
            updateSettingsRequest.setStartOfWeek(getResources().getStringArray(R.array.array_start_of_week)[PersistentManager.getStartOfWeek()]);
            // Any unit setting other than SETTINGS_UNITS_METRIC is sent as the second string.
            updateSettingsRequest.setUnitType(PersistentManager.getSettingsUnits() == AppConstant.SETTINGS_UNITS_METRIC ? "METRIC" : "IMPERICAL");
            updateSettingsRequest.setHeight(PersistentManager.getUserHeight());
            updateSettingsRequest.setWeight(PersistentManager.getUserWeight());
            updateSettingsRequest.setAge(PersistentManager.getUserAge());


            // A new task is made for each tap, since an AsyncTask instance can run only once.
            UpdateSettingsAsync updateSettingsAsync = new UpdateSettingsAsync();
            updateSettingsAsync.execute(updateSettingsRequest);
        }

    }

    private class UpdateSettingsAsync extends AsyncTask<UpdateSettingsRequest, Void, UpdateSettingsRequest> {

        Exception exception;
        /**
         * Created in onPreExecute on the main thread and dismissed first in onPostExecute,
         * whatever the outcome.
         */
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {

            progressDialog = UIUtil.showProgressDialog(getActivity());
        }

        @Override
        protected UpdateSettingsRequest doInBackground(UpdateSettingsRequest... params) {

            try {
                // A failure is kept in exception rather than thrown, so the result handling
                // happens on the main thread.
                AccountSettingManager.updateAccountSetting(params[0]);
            } catch (Exception e) {
                exception = e;
            }
            // The request is returned even on failure, so onPostExecute can read the values that
            // were sent.
            return params[0];
        }

        @Override
        protected void onPostExecute(UpdateSettingsRequest updateSettingsRequest) {
            UIUtil.dismissDialog(progressDialog);

            if (exception == null) {// success
                persistUserInfo(updateSettingsRequest.getUserName(), updateSettingsRequest.getEmailId(), updateSettingsRequest.getMobile());
            } else if (exception instanceof FitcareBusinessException) {
                UIUtil.showToastNotification(getActivity(), ((FitCareBaseException) exception).getExceptionMessage());

            } else {
                UIUtil.showGenericErrorMessage(getActivity());
            }

        }
    }

    /**
     * Called only from the success branch, so storage changes only after a successful update.
     */
    private void persistUserInfo(String name, String email, String mobile) {

        PersistentManager.setUserName(name);
        PersistentManager.setUserEmail(email);
        PersistentManager.setUserMobile(mobile);
        UIUtil.showToastNotification(getActivity(), "Saved Successfuly");
        // Leaves this screen by replacing it with a new dashboard.
        fragmentToActivityListener.onReplaceFragment(DashboardFragment.newInstance());
    }
}
