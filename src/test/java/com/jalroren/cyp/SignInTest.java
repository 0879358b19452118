/*
 * Drives the sign-in and forgot-password screens and checks where each outcome leads and what ends
 * up in PersistentManager. signIn starts a fresh sign-in screen, types both fields and taps the
 * button. Accounts come from register and, for the profile case, AccountSettingManager first
 * writes full details to the server. Refusals are read from field errors and toasts, and success
 * from the next activity started.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalroren.cyp.activity.ForgetPasswordActivity;
import com.jalroren.cyp.activity.NavDrawerActivity;
import com.jalroren.cyp.activity.SignInActivity;
import com.jalroren.cyp.activity.SignUpSecondActivity;
import com.jalroren.cyp.manager.AccountSettingManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.webservice.model.UpdateSettingsRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SignInTest extends CypTestCase {

    /**
     * Types the email and password on a newly started screen and taps Sign In, returning the
     * screen so the caller can look at errors, toasts and the next activity.
     */
    private SignInActivity signIn(String email, String password) {
        SignInActivity activity = start(SignInActivity.class);
        type(activity, R.id.editTextUserId, email);
        type(activity, R.id.editTextPassword, password);
        click(activity, R.id.buttonSignIn);
        return activity;
    }

    @Test
    public void userWithDetailsHasProfileStoredAndReachesHome() throws Exception {
        register("asha@example.com", "secret1");
        // Full profile details for this account are put on the server before anyone signs in.
        UpdateSettingsRequest details = new UpdateSettingsRequest();
        details.setUserName("Asha");
        details.setEmailId("asha@example.com");
        details.setMobile("9123456780");
        details.setStartOfWeek("Monday");
        details.setUnitType("Metric");
        details.setHeight(5.7f);
        details.setWeight(61f);
        details.setAge(30);
        details.setGender("Female");
        AccountSettingManager.updateAccountSetting(details);
        // Local values that differ from the server's, so the checks below prove sign-in overwrites
        // them with the profile from the login response.
        PersistentManager.setUserName("Someone else");
        PersistentManager.setUserAge(20);
        PersistentManager.setUserGender("Male");

        SignInActivity activity = signIn("asha@example.com", "secret1");

        // The sign-in screen finishes itself while home stays open.
        NavDrawerActivity home = next(activity, NavDrawerActivity.class);
        assertEquals("Asha", PersistentManager.getUserName());
        assertEquals(5.7f, PersistentManager.getUserHeight(), 0f);
        assertEquals(30, PersistentManager.getUserAge());
        assertEquals("Female", PersistentManager.getUserGender());
        assertEquals(61f, PersistentManager.getUserWeight(), 0f);
        assertTrue(PersistentManager.isAuthenticationDone());
        assertTrue(activity.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void userWithoutDetailsGoesToProfileDetails() throws Exception {
        register("ravi@example.com", "secret1");

        // An account without profile details is sent to the details screen. It is still marked
        // authenticated, but with no user settings recorded.
        SignInActivity activity = signIn("ravi@example.com", "secret1");

        next(activity, SignUpSecondActivity.class);
        assertTrue(PersistentManager.isAuthenticationDone());
        assertFalse(PersistentManager.isUserSettingExist());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        register("ravi@example.com", "secret1");

        // The server's refusal text reaches the user as a toast, and neither a new screen nor
        // authentication follows.
        SignInActivity activity = signIn("ravi@example.com", "wrong12");

        assertEquals("Invalid e-mail id or password.", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PersistentManager.isAuthenticationDone());
    }

    @Test
    public void fieldChecksMarkTheFirstBadFieldAndSendNothing() {
        // Each attempt fixes the previous bad field, so the error always lands on the first
        // invalid one: an empty email, an email with no @ or domain, then an empty password.
        SignInActivity activity = signIn("", "secret1");
        assertEquals(activity.getString(R.string.label_enter_userid), errorOf(activity, R.id.editTextUserId));

        activity = signIn("not-an-email", "secret1");
        assertEquals(activity.getString(R.string.label_enter_valid_email_msg), errorOf(activity, R.id.editTextUserId));

        activity = signIn("ravi@example.com", "");
        assertEquals(activity.getString(R.string.label_enter_password), errorOf(activity, R.id.editTextPassword));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No toast means no request went out that could produce a server message.
        assertNull(latestToast());
    }

    @Test
    public void noServerOffersGuestWithDemoProfile() {
        // With the server down, sign-in cannot reach it. Accepting the dialog opens home with a
        // demo profile named Guest under the typed email, still unauthenticated.
        server.stop();

        SignInActivity activity = signIn("guest@example.com", "secret1");
        answerDialog(R.id.buttonPositive);

        next(activity, NavDrawerActivity.class);
        assertEquals("Guest", PersistentManager.getUserName());
        assertEquals("guest@example.com", PersistentManager.getUserEmail());
        assertFalse(PersistentManager.isAuthenticationDone());
    }

    @Test
    public void forgotPasswordSucceedsForRegisteredEmail() throws Exception {
        // A plus sign in the address must pass the email check and still match the registered
        // account.
        register("ravi+yoga@example.com", "secret1");
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.textViewForgetPassword);
        ForgetPasswordActivity activity = next(signIn, ForgetPasswordActivity.class);

        type(activity, R.id.editTextEmailId, "ravi+yoga@example.com");
        click(activity, R.id.buttonForgot);

        assertEquals("Your password have been sucessfully sent to your email", latestToast());
        // After the success toast the flow returns to the sign-in screen.
        next(activity, SignInActivity.class);
    }

    @Test
    public void forgotPasswordRefusals() {
        // One screen is reused for four refusals: an empty email, a malformed email, an
        // unregistered email, then no network.
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        click(activity, R.id.buttonForgot);
        assertEquals("Please enter email id", errorOf(activity, R.id.editTextEmailId).toString());

        type(activity, R.id.editTextEmailId, "ravi@");
        click(activity, R.id.buttonForgot);
        assertEquals("Please enter valid email id", errorOf(activity, R.id.editTextEmailId).toString());

        type(activity, R.id.editTextEmailId, "nobody@example.com");
        click(activity, R.id.buttonForgot);
        assertEquals("E-mail id is not registered.", latestToast());

        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both Wi-Fi and mobile are marked disconnected, so the screen reports no internet instead
        // of sending the request, and nothing opens.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivityManager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        click(activity, R.id.buttonForgot);
        assertEquals("Internet not avaialble", latestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
