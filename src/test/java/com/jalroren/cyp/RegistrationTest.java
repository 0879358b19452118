/*
 * Drives the two sign-up screens through their views and checks what each step leaves in
 * PersistentManager and which screen comes next. fillSignUp and fillDetails each start a fresh
 * screen, type every field and press its button, so a test can call them again with one field
 * changed. Tests that need an existing account call register first. Calling server.stop() makes
 * later requests fail, so a guest offer appears instead.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.RadioButton;

import com.jalroren.cyp.activity.NavDrawerActivity;
import com.jalroren.cyp.activity.SettingsActivity;
import com.jalroren.cyp.activity.SignUpSecondActivity;
import com.jalroren.cyp.activity.SignupFirstActivity;
import com.jalroren.cyp.manager.LoginManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.webservice.model.UserLoginInfo;
import com.jalroren.cyp.webservice.model.UserLoginResponse;

import org.junit.Test;

public class RegistrationTest extends CypTestCase {

    /**
     * Fills the first sign-up screen with a fixed name and mobile number plus the given email,
     * passwords and disclaimer state, then taps Sign Up. The returned screen is what the
     * assertions inspect for field errors, toasts and the next activity.
     */
    private SignupFirstActivity fillSignUp(String email, String password, String retype, boolean agreed) {
        SignupFirstActivity activity = start(SignupFirstActivity.class);
        type(activity, R.id.editTextName, "Meera");
        type(activity, R.id.editTextEmail, email);
        type(activity, R.id.editTextMobile, "9123456780");
        type(activity, R.id.editTextPassword, password);
        type(activity, R.id.editTextRetypePassword, retype);
        ((CheckBox) activity.findViewById(R.id.checkBoxDisclaimer)).setChecked(agreed);
        click(activity, R.id.buttonSignUp);
        return activity;
    }

    /**
     * Fills age, height and weight on the profile details screen and taps the ready button; every
     * other field keeps the screen's own default.
     */
    private SignUpSecondActivity fillDetails(String age, String height, String weight) {
        SignUpSecondActivity activity = start(SignUpSecondActivity.class);
        type(activity, R.id.editTextAge, age);
        type(activity, R.id.editTextHeight, height);
        type(activity, R.id.editTextWeight, weight);
        click(activity, R.id.buttonReadyToGo);
        return activity;
    }

    @Test
    public void registerStoresUserAndOpensProfileDetails() {
        SignupFirstActivity activity = fillSignUp("meera@example.com", "secret1", "secret1", true);

        // A valid form with the disclaimer ticked must hand over to the profile details screen and
        // store the user the server returns, here with id "1".
        next(activity, SignUpSecondActivity.class);
        assertEquals("1", PersistentManager.getUserId());
        assertEquals("Meera", PersistentManager.getUserName());
        assertEquals("meera@example.com", PersistentManager.getUserEmail());
        assertTrue(PersistentManager.isAuthenticationDone());
        // The sign-up screen closes itself, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerChecksFieldsAndDisclaimerBeforeSending() {
        // Three attempts, each with one fault: a 3-character password, passwords that differ, and
        // an unticked disclaimer.
        SignupFirstActivity activity = fillSignUp("meera@example.com", "abc", "abc", true);
        assertEquals("Password must have atleast 6 characters", errorOf(activity, R.id.editTextPassword).toString());

        activity = fillSignUp("meera@example.com", "secret1", "secret2", true);
        assertEquals(activity.getString(R.string.label_password_not_matching),
                errorOf(activity, R.id.editTextRetypePassword));

        activity = fillSignUp("meera@example.com", "secret1", "secret1", false);
        // With valid fields, the unticked disclaimer is reported by toast rather than as a field
        // error. No screen opens and no user id is stored, so nothing was registered.
        assertEquals(activity.getString(R.string.label_agree_terms), latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(PersistentManager.getUserId());
    }

    @Test
    public void registerRefusalShowsMessageAndNoServerOffersGuest() throws Exception {
        register("meera@example.com", "secret1");
        // Cleared so the last assertion measures only what the guest path leaves, whatever
        // register left behind.
        PersistentManager.setIsAuthenticationDone(false);

        // Signing up again with an email already taken is refused, and the server's message is
        // shown as a toast.
        SignupFirstActivity activity = fillSignUp("meera@example.com", "secret1", "secret1", true);
        assertEquals("E-mail id is already registered.", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the server down the request fails and a dialog offers to continue as guest. Its
        // positive button leads home while authentication stays unset.
        server.stop();
        activity = fillSignUp("kiran@example.com", "secret1", "secret1", true);
        answerDialog(R.id.buttonPositive);
        next(activity, NavDrawerActivity.class);
        assertFalse(PersistentManager.isAuthenticationDone());
    }

    @Test
    public void profileDetailsAreSentAndStoredThenHome() throws Exception {
        register("meera@example.com", "secret1");

        // Values inside every limit, in metric units: age 30, height 5.5, weight 58.
        SignUpSecondActivity activity = fillDetails("30", "5.5", "58");

        next(activity, NavDrawerActivity.class);
        assertTrue(PersistentManager.isAuthenticationDone());
        // Height and weight are checked locally. Age and gender are checked through a fresh login,
        // which now reports the details as existing.
        assertEquals(5.5f, PersistentManager.getUserHeight(), 0f);
        assertEquals(58f, PersistentManager.getUserWeight(), 0f);
        UserLoginInfo loginInfo = new UserLoginInfo();
        loginInfo.setEmail("meera@example.com");
        loginInfo.setPassword("secret1");
        UserLoginResponse login = LoginManager.loginUser(loginInfo);
        assertTrue(login.getIsUserDetailExist());
        assertEquals(Integer.valueOf(30), login.getUserInfo().getAge());
        // No gender was typed here, yet the server holds Male.
        assertEquals("Male", login.getUserInfo().getGender());

        // The details were sent as metric, so the settings screen shows Metric.
        SettingsActivity settings = start(SettingsActivity.class);
        assertTrue(((RadioButton) settings.findViewById(R.id.radioButtonMetric)).isChecked());
    }

    @Test
    public void profileDetailsChecksRangesBeforeSending() throws Exception {
        register("meera@example.com", "secret1");

        // Each attempt breaks one limit (age 11, height 8.5, weight 401) while the other two
        // values stay valid.
        SignUpSecondActivity activity = fillDetails("11", "5.5", "58");
        assertEquals(activity.getString(R.string.label_age_limit_msg), errorOf(activity, R.id.editTextAge));

        activity = fillDetails("30", "8.5", "58");
        assertEquals(activity.getString(R.string.label_heigh_limit_msg), errorOf(activity, R.id.editTextHeight));

        activity = fillDetails("30", "5.5", "401");
        assertEquals(activity.getString(R.string.label_weight_limit_msg), errorOf(activity, R.id.editTextWeight));
        // After the last refused attempt nothing has opened and authentication is still unset.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PersistentManager.isAuthenticationDone());
    }

    @Test
    public void profileDetailsRefusalShowsMessage() throws Exception {
        register("meera@example.com", "secret1");
        register("kiran@example.com", "secret1");
        // Points the stored email at the account registered first, so the details sent after the
        // second registration carry an email that is already taken.
        PersistentManager.setUserEmail("meera@example.com");

        SignUpSecondActivity activity = fillDetails("30", "5.5", "58");

        // The refusal shows the server's message as a toast, and the screen stays where it is.
        assertEquals("E-mail id is already registered.", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
