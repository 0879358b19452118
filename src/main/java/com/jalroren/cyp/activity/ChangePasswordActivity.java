/*
 * Lets a signed-in user change their password. A click on the button checks the three fields
 * locally, and only when every check passes does it start a background task that sends the old and
 * new password through ChangePasswordManager. The task's result is handed back to the main thread.
 * On success the screen shows a toast and closes itself. A business exception shows its own
 * message, and any other failure shows a generic error.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.manager.ChangePasswordManager;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;

/**
 * This activity uses layout file and its resource id is {@link R.layout.change_password_activity_layout}
 *
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditText editTextOldPassword, editTextNewPassword, editTextRetypePassword;
	private Button buttonChangePassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initializeView, because findViewById only finds views in
		// the inflated content.
		setContentView(R.layout.change_password_activity_layout);
		initializeView();
	}

	@Override
	protected void initializeView() {
		initializeToolBar("Change Password");
		editTextOldPassword = (EditText)findViewById(R.id.editTextOldPassword);
		editTextNewPassword = (EditText)findViewById(R.id.editTextNewPassword);
		editTextRetypePassword = (EditText)findViewById(R.id.editTextRetypePassword);
		buttonChangePassword = (Button)findViewById(R.id.buttonChangePassword);
		buttonChangePassword.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.buttonChangePassword:
				handleChangePassword();
				break;
		}
	}

	/**
	 * The checks run in a fixed order and only the first failing one marks its field, so at most
	 * one error shows per click. For example, old "a", new "abc12", retype "abc12" stops at the
	 * length check, because 5 is less than 6.
	 */
	private void handleChangePassword() {
		String oldPassword = editTextOldPassword.getText().toString();
		String newPassword = editTextNewPassword.getText().toString();
		String retypePassword = editTextRetypePassword.getText().toString();
		if(AppUtil.isStringEmpty(oldPassword)){
			editTextOldPassword.setError("Please enter old password.");
		}else if(AppUtil.isStringEmpty(newPassword)){
			editTextNewPassword.setError("Please enter new password.");
		}else if(newPassword.length() < 6){
			editTextNewPassword.setError("Password must have atleast 6 characters.");
		}else if(AppUtil.isStringEmpty(retypePassword)) {
			editTextRetypePassword.setError("Please enter retype password.");
		}else if(!newPassword.equals(retypePassword)){
			editTextRetypePassword.setError("Passwords not matching.");
		}else{
			handleChangePasswordFromServer(oldPassword, newPassword);
		}
	}

	/**
	 * A new task is created on each call because an AsyncTask instance can only be executed once.
	 */
	private void handleChangePasswordFromServer(String oldPassword, String newPassword) {
		ChangePasswordAsync changePasswordAsync = new ChangePasswordAsync(oldPassword, newPassword);
		changePasswordAsync.execute();
	}

	private class ChangePasswordAsync extends AsyncTask<Void, Void, Void>{

		/**
		 * Written on the background thread and read in onPostExecute on the main thread; null
		 * means the call succeeded.
		 */
		private Exception exception;
		private ProgressDialog progressDialog;
		private String oldPassword, newPassword;

		public ChangePasswordAsync(String oldPassword, String newPassword) {
			this.oldPassword = oldPassword;
			this.newPassword = newPassword;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = UIUtil.showProgressDialog(ChangePasswordActivity.this);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Runs off the main thread, so the network or blocking work does not freeze the
				// UI.
				ChangePasswordManager.changePassword(oldPassword, newPassword);
			} catch (Exception exception) {
				this.exception = exception;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// The dialog is dismissed first so it closes on every outcome, including failures.
			UIUtil.dismissDialog(progressDialog);
			if(exception == null){
				UIUtil.showToastNotification(ChangePasswordActivity.this, "Password changed successfuly");
				closeActivity();
			}else if (exception instanceof FitcareBusinessException){
				UIUtil.showToastNotification(ChangePasswordActivity.this, ((FitCareBaseException)exception).getExceptionMessage());
			}else{
				UIUtil.showGenericErrorMessage(ChangePasswordActivity.this);
			}
		}
	}
}
