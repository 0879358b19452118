/*
 * Asks the server to send a forgotten password to an email address. A click checks that the field
 * has text, that it is a valid email, and that the device has internet, in that order. Only then
 * does it start a background task that calls ForgotPasswordManager with the email. On success it
 * opens the sign-in screen and closes the activities; on failure it shows either the business
 * message or a generic error.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.manager.DeviceManager;
import com.jalroren.cyp.manager.ForgotPasswordManager;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;

/**
 * {@link ForgetPasswordActivity} will send password to user
 *
 * this activity uses layout resource {@link R.layout.forget_password_activity}
 *
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Typed as TextView, which is enough for the getText and setError calls made on it.
	 */
	private TextView editTextEmailId;
	private Button buttonForgot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_activity);
		initializeView();
	}

	@Override
	protected void initializeView() {
		initializeToolBar("Recover Password");
		editTextEmailId = (TextView)findViewById(R.id.editTextEmailId);
		buttonForgot = (Button)findViewById(R.id.buttonForgot);
		buttonForgot.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.buttonForgot:
				handleForgotPasswordFromServer();
				break;
		}
	}

	/**
	 * Each nested check stops at the first failure, so an empty field shows "Please enter email
	 * id" and never reaches the format or network checks.
	 */
	private void handleForgotPasswordFromServer() {
		String email = editTextEmailId.getText().toString();
		if(AppUtil.isStringContainsData(email)){
			if(AppUtil.isValidEmail(email)){
				if(DeviceManager.isInternetAvailableOnDevice()){
					ForgetPasswordAsync forgetPasswordAsync = new ForgetPasswordAsync();
					// The email is the task's only parameter and is read back as params[0].
					forgetPasswordAsync.execute(email);
				}else{
					UIUtil.showToastNotification(this, "Internet not avaialble");
				}
			}else{
				editTextEmailId.setError("Please enter valid email id");
			}
		}else{
			editTextEmailId.setError("Please enter email id");
		}
	}

	/**
	 * SignInActivity is started before closeAllActivity runs, so the sign-in screen is already
	 * launched when the current screens close.
	 */
	private void handleSuccess(){
		UIUtil.showToastNotification(this, "Your password have been sucessfully sent to your email");
		Intent intent = new Intent(this, SignInActivity.class);
		startActivity(intent);
		closeAllActivity();
	}

	private class ForgetPasswordAsync extends AsyncTask<String, Void, Void>{

		ProgressDialog progressDialog;
		Exception exception;

		@Override
		protected void onPreExecute() {
			progressDialog = UIUtil.showProgressDialog(ForgetPasswordActivity.this);
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// Runs on the background thread; any exception is stored rather than thrown, so
				// onPostExecute can decide how to report it.
				ForgotPasswordManager.forgetPassword(params[0]);
			} catch (Exception exception) {
				this.exception = exception;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Dismissed before branching so the dialog never outlives the request.
			UIUtil.dismissDialog(progressDialog);
			if(exception == null){
				handleSuccess();
			}else if (exception instanceof FitcareBusinessException){
				UIUtil.showToastNotification(ForgetPasswordActivity.this, ((FitCareBaseException)exception).getExceptionMessage());
			}else{
				UIUtil.showGenericErrorMessage(ForgetPasswordActivity.this);
			}
		}
	}
}
