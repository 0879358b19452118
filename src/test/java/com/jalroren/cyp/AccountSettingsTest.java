/*
 * Tests the manage-account, settings and change-password screens against the stub server. Each
 * test first registers a user through the app's own registration call. It then fills fields and
 * clicks buttons; click waits for the async result. Finally it checks toasts, field errors, stored
 * preferences and the JSON body the stub last received. Local validation failures are told apart
 * from server refusals by whether a toast appears and whether the screen closes.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroren.cyp.activity.ChangePasswordActivity;
import com.jalroren.cyp.activity.NavDrawerActivity;
import com.jalroren.cyp.activity.SettingsActivity;
import com.jalroren.cyp.fragment.DashboardFragment;
import com.jalroren.cyp.fragment.ManageAccountFragment;
import com.jalroren.cyp.manager.LoginManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.UserLoginInfo;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

public class AccountSettingsTest extends CypTestCase {

    /**
     * Drawer account entry 0 opens Manage Account as a fragment inside the home activity, not as a
     * new activity. The helper checks that the fragment is visible before typing, so a wrong entry
     * fails here.
     */
    private NavDrawerActivity updateAccount(String name, String email, String mobile) {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        tapAccountEntry(home, 0);
        assertTrue(home.getSupportFragmentManager()
                .findFragmentByTag(ManageAccountFragment.class.getSimpleName()).isVisible());
        type(home, R.id.editTextName, name);
        type(home, R.id.editTextEmail, email);
        type(home, R.id.editTextMobile, mobile);
        click(home, R.id.buttonUpdate);
        return home;
    }

    @Test
    public void manageAccountSavesAndReturnsToDashboard() throws Exception {
        register("asha@example.com", "secret1");
        PersistentManager.setUserAge(34);
        PersistentManager.setUserGender("Female");
        PersistentManager.setSettingsNotification(false);
        PersistentManager.setStartOfWeek(6);

        NavDrawerActivity home = updateAccount("Asha Rao", "asha.rao@example.com", "9988776655");

        // The toast text, spelling included, must match the app's string exactly.
        assertEquals("Saved Successfuly", latestToast());
        assertEquals("Asha Rao", PersistentManager.getUserName());
        assertEquals("asha.rao@example.com", PersistentManager.getUserEmail());
        assertEquals("9988776655", PersistentManager.getUserMobile());
        assertEquals(34, server.getLastAccountInfo().path("Age").asInt());
        assertEquals("Female", server.getLastAccountInfo().path("Gender").asText());
        // Units were never set in this test, yet imperial units are expected in storage after the
        // update.
        assertEquals(AppConstant.SETTINGS_UNITS_IMPERICAL, PersistentManager.getSettingsUnits());
        assertEquals(6, PersistentManager.getStartOfWeek());
        assertFalse(PersistentManager.getSettingsNotifications());
        // After saving, the app returns to the dashboard and the drawer header shows the new name.
        assertTrue(home.getSupportFragmentManager()
                .findFragmentByTag(DashboardFragment.class.getSimpleName()).isVisible());
        assertEquals("Asha Rao", ((TextView) home.findViewById(R.id.textViewName)).getText().toString());
    }

    @Test
    public void manageAccountChecksAndRefusals() throws Exception {
        // Registering twice leaves the app holding the second user, so ravi's address is already
        // taken on the server when asha tries to switch to it.
        register("ravi@example.com", "secret1");
        register("asha@example.com", "secret1");

        // A five-digit mobile number is refused locally with a field error, and the missing toast
        // shows that no server reply arrived.
        NavDrawerActivity home = updateAccount("Asha", "asha@example.com", "12345");
        assertEquals(home.getString(R.string.label_enter_valid_mobile_msg), errorOf(home, R.id.editTextMobile));
        assertNull(latestToast());

        // The server refuses the duplicate email; its message appears as a toast and the stored
        // email keeps the old value.
        home = updateAccount("Asha", "ravi@example.com", "9988776655");
        assertEquals("E-mail id is already registered.", latestToast());
        assertEquals("asha@example.com", PersistentManager.getUserEmail());
    }

    @Test
    public void settingsAreSavedAndShownAgainOnReopening() throws Exception {
        register("asha@example.com", "secret1");
        PersistentManager.setUserAge(34);
        PersistentManager.setUserGender("Female");
        SettingsActivity settings = start(SettingsActivity.class);
        type(settings, R.id.editTextHeight, "5.9");
        type(settings, R.id.editTextWeight, "70");
        ((RadioButton) settings.findViewById(R.id.radioButtonMetric)).setChecked(true);
        ((SwitchCompat) settings.findViewById(R.id.switchNotification)).setChecked(false);
        ((SwitchCompat) settings.findViewById(R.id.switchSounds)).setChecked(false);
        ((Spinner) settings.findViewById(R.id.spinnerStartWeek)).setSelection(6);

        // Saving shows a toast and finishes the screen; the body sent carries both switches as
        // false.
        click(settings, R.id.buttonUpdate);

        assertEquals("Saved successfuly", latestToast());
        assertTrue(settings.isFinishing());
        JsonNode sent = server.getLastAccountInfo();
        assertFalse(sent.path("IsNotification").asBoolean());
        assertFalse(sent.path("IsSound").asBoolean());
        assertEquals(34, sent.path("Age").asInt());
        assertEquals("Female", sent.path("Gender").asText());
        SettingsActivity reopened = start(SettingsActivity.class);
        assertEquals("5.9", ((EditText) reopened.findViewById(R.id.editTextHeight)).getText().toString());
        // Weight comes back as "70.0" although "70" was typed, so the reopened screen shows it as
        // a decimal number.
        assertEquals("70.0", ((EditText) reopened.findViewById(R.id.editTextWeight)).getText().toString());
        assertTrue(((RadioButton) reopened.findViewById(R.id.radioButtonMetric)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.switchNotification)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.switchSounds)).isChecked());
        assertEquals(6, ((Spinner) reopened.findViewById(R.id.spinnerStartWeek)).getSelectedItemPosition());
    }

    @Test
    public void settingsRangeChecksStopTheRequest() throws Exception {
        register("asha@example.com", "secret1");
        SettingsActivity settings = start(SettingsActivity.class);

        // Both a value that is too small and a lone "." that is not a number produce the same
        // height-limit error.
        for (String height : new String[]{"2.9", "."}) {
            type(settings, R.id.editTextHeight, height);
            click(settings, R.id.buttonUpdate);
            assertEquals(settings.getString(R.string.label_heigh_limit_msg), errorOf(settings, R.id.editTextHeight));
        }

        // A height of 5 passes, so the weight check is reached and 19 fails it. No toast appears
        // and the screen stays open.
        type(settings, R.id.editTextHeight, "5");
        type(settings, R.id.editTextWeight, "19");
        click(settings, R.id.buttonUpdate);
        assertEquals(settings.getString(R.string.label_weight_limit_msg), errorOf(settings, R.id.editTextWeight));
        assertNull(latestToast());
        assertFalse(settings.isFinishing());
    }

    /**
     * Opens a fresh change-password screen on each call, so earlier field errors do not carry
     * over.
     */
    private ChangePasswordActivity changePassword(String oldPassword, String newPassword, String retype) {
        ChangePasswordActivity activity = start(ChangePasswordActivity.class);
        type(activity, R.id.editTextOldPassword, oldPassword);
        type(activity, R.id.editTextNewPassword, newPassword);
        type(activity, R.id.editTextRetypePassword, retype);
        click(activity, R.id.buttonChangePassword);
        return activity;
    }

    @Test
    public void changePasswordOnServerThenClose() throws Exception {
        register("asha@example.com", "secret1");

        // The new password contains &, a space and +. The test then logs in with it through
        // LoginManager; with no assertion after that call, the test fails only if the login
        // throws.
        ChangePasswordActivity activity = changePassword("secret1", "new&pa ss+1", "new&pa ss+1");

        assertEquals("Password changed successfuly", latestToast());
        assertTrue(activity.isFinishing());
        UserLoginInfo loginInfo = new UserLoginInfo();
        loginInfo.setEmail("asha@example.com");
        loginInfo.setPassword("new&pa ss+1");
        LoginManager.loginUser(loginInfo);
    }

    @Test
    public void changePasswordChecksAndRefusal() throws Exception {
        register("asha@example.com", "secret1");

        // Three characters is under the six-character minimum, so the error lands on the
        // new-password field.
        ChangePasswordActivity activity = changePassword("secret1", "new", "new");
        assertEquals("Password must have atleast 6 characters.", errorOf(activity, R.id.editTextNewPassword).toString());

        // The mismatch error lands on the retype field, and no toast means neither attempt reached
        // the server.
        activity = changePassword("secret1", "newpass1", "newpass2");
        assertEquals("Passwords not matching.", errorOf(activity, R.id.editTextRetypePassword).toString());
        assertNull(latestToast());

        // A wrong old password passes the local checks but is refused by the server; the toast
        // shows the refusal and the screen stays open.
        activity = changePassword("wrong11", "newpass1", "newpass1");
        assertEquals("Old password is not correct.", latestToast());
        assertFalse(activity.isFinishing());
    }
}
