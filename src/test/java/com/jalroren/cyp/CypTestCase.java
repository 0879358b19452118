package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.jalroren.cyp.activity.NavDrawerActivity;

import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.manager.HttpClient;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.manager.RegistrationManager;
import com.jalroren.cyp.webservice.model.SignUpInfo;

import healthcareservice.HealthCareServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Runs each test in a fresh app against the HealthCareService stand-in on loopback. The app's
 * singletons are built once per JVM, so they are pointed at this test's application first;
 * AsyncTasks run in place and their results are delivered by idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CypTestCase {

    protected HealthCareServiceStub server;

    @Before
    public void startAppAndServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Dropping the cached database instance makes the next use open one in this test's app.
        setStatic(WorkOutHistoryDB.class, "workOutHistoryDB", null);
        // PersistentManager keeps its preferences statically across tests. They are pointed at
        // this app's file so earlier tests leave nothing behind.
        setStatic(PersistentManager.class, "sharedPreferences",
                context.getSharedPreferences("FitCare_SharedPrefFile", Context.MODE_PRIVATE));
        // Background work runs on the calling thread; results still wait for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        server = new HealthCareServiceStub(0);
        System.setProperty(HttpClient.PROPERTY_SERVICE_DOMAIN, server.getDomain());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so later code does not keep calling a stopped server.
        System.clearProperty(HttpClient.PROPERTY_SERVICE_DOMAIN);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Asserts that the next screen started from this one is the given one, and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Consumes the recorded intent. If nothing was started, the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The same intent is reused, so its extras reach the new screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // idle() delivers posted work, such as AsyncTask results, before the test checks.
        activity.findViewById(id).performClick();
        idle();
    }

    protected static CharSequence errorOf(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    protected static String latestToast() {
        // Null when no toast was shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a button of the app's confirmation dialog (R.id.buttonPositive or buttonNegative). */
    protected static void answerDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Needs a dialog on screen, and the button id must exist in it.
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /** Taps a heading of the home screen's drawer. */
    protected static void tapDrawerGroup(NavDrawerActivity activity, int group) {
        ((ExpandableListView) activity.findViewById(R.id.expandableListView)).expandGroup(group);
        // Expanding the group stands in for a tap, and the screen is expected to react to the
        // expansion.
        idle();
    }

    /** Taps one of the account entries (Manage Account, History, Settings, Change Password). */
    protected static void tapAccountEntry(NavDrawerActivity activity, int child) {
        ExpandableListView list = activity.findViewById(R.id.expandableListView);
        // Group 0 holds the account entries. It must be expanded before a child has a flat
        // position.
        list.expandGroup(0);
        // e.g. child 1 of group 0 sits at flat position 2, after the heading and child 0.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), child);
        idle();
    }

    /**
     * Registers a user on the stand-in through the app's own call, storing what the sign-up
     * screen stores; the app then holds the user's id.
     */
    protected static void register(String email, String password) throws Exception {
        // Stores the same name, e-mail and mobile that are sent below.
        PersistentManager.setUserName("Asha");
        PersistentManager.setUserEmail(email);
        PersistentManager.setUserMobile("9123456780");
        SignUpInfo signUpInfo = new SignUpInfo();
        signUpInfo.setUserName("Asha");
        signUpInfo.setEmailId(email);
        signUpInfo.setMobile("9123456780");
        signUpInfo.setPassword(password);
        RegistrationManager.registerUser(signUpInfo);
    }
}
