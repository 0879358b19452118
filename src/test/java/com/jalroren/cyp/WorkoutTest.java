/*
 * Exercises the home workout controls, the local saving of finished workouts, the history screens
 * and the start of the upload service. Workouts are started, paused and stopped through the
 * start/stop and stop buttons on NavDrawerActivity. A confirmed stop saves the workout to
 * WorkOutHistoryDB, opens the summary and starts SaveHistoryOnServerIntentService. Saved rows are
 * read back with getWorkOut keyed on todayMidnight, so that helper and the app must agree on where
 * a day begins. Some tests hold back idle() to see what happens when the save result arrives late.
 */
package com.jalroren.cyp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroren.cyp.activity.HistoryActivity;
import com.jalroren.cyp.activity.HistoryDetailActivity;
import com.jalroren.cyp.activity.NavDrawerActivity;
import com.jalroren.cyp.activity.WorkoutSummaryActivity;
import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.service.SaveHistoryOnServerIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkoutTest extends CypTestCase {

    /**
     * Start of the current day in the default time zone, found by zeroing hour, minute, second and
     * millisecond on the current calendar; at 14:30 it gives today at 00:00.
     */
    private static long todayMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void startPauseResumeAndConfirmedStopSaveTheWorkoutAndShowItsSummary() throws Exception {
        // Every media player created is recorded so the end of the test can check that each was
        // released. Each data source reports a 500 ms duration with no preparation delay, so
        // playback can be prepared.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        NavDrawerActivity home = start(NavDrawerActivity.class);
        // The activity type shown before any choice is Tadasana.
        assertEquals("Tadasana", ((TextView) home.findViewById(R.id.textViewCurrentActivity)).getText().toString());

        // The first tap starts the workout and reveals the stop button.
        click(home, R.id.imageViewStartStop);
        assertTrue(PersistentManager.isWorkoutInProgress());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageViewStop).getVisibility());
        // The timer runs on real time, so the test sleeps 1.5 s before pausing.
        Thread.sleep(1500);
        click(home, R.id.imageViewStartStop);
        TextView timer = home.findViewById(R.id.textViewWorkoutDetail);
        // After 1.5 s the paused timer reads somewhere from 00:01 to 00:09.
        assertTrue(timer.getText().toString().matches("00:0[1-9]"));
        // Two more taps toggle the workout back and forth before the confirmed stop.
        click(home, R.id.imageViewStartStop);
        click(home, R.id.imageViewStartStop);
        click(home, R.id.imageViewStop);
        answerDialog(R.id.buttonPositive);
        // A confirmed stop resets the timer to 00:00.
        assertEquals("00:00", timer.getText().toString());

        List<Workout> saved = WorkOutHistoryDB.getInstance().getWorkOut(todayMidnight(), false);
        assertEquals(1, saved.size());
        Workout workout = saved.get(0);
        assertEquals("Tadasana", workout.getType());
        // The saved span covers at least the 1500 ms slept.
        assertTrue(workout.getEndTime() - workout.getStartTime() >= 1500);
        assertFalse(PersistentManager.isWorkoutInProgress());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.imageViewStop).getVisibility());

        WorkoutSummaryActivity summary = next(home, WorkoutSummaryActivity.class);
        assertEquals("Tadasana", ((TextView) summary.findViewById(R.id.textViewWorkoutName)).getText().toString());
        assertEquals("0 : 1 min", ((TextView) summary.findViewById(R.id.textViewTime)).getText().toString());
        // Stopping also starts the upload service for the new workout.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SaveHistoryOnServerIntentService.class.getName(), upload.getComponent().getClassName());
        // Four players were created during the run, and every one has reached END, meaning it was
        // released.
        assertEquals(4, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    /** Taps Stop and confirms it, leaving the save's result undelivered until the next idle(). */
    private static void confirmStop(NavDrawerActivity home) {
        click(home, R.id.imageViewStop);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();
    }

    @Test
    public void failedSaveKeepsTheWorkoutRunningAndSaysSo() throws Exception {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        click(home, R.id.imageViewStartStop);
        // Dropping the history table and closing the database makes the save fail.
        SQLiteDatabase database = WorkOutHistoryDB.getInstance().getSQLiteDataBase();
        database.execSQL("DROP TABLE " + WorkOutHistoryDB.TABLE_WORKOUT_HISTORY);
        database.close();

        confirmStop(home);
        // Only here is the save's failure delivered.
        idle();

        assertEquals("There is some problem. Please try again later", latestToast());
        // The workout keeps running and no summary opens, so the user can try stopping again.
        assertTrue(PersistentManager.isWorkoutInProgress());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void workoutStoppedJustBeforeLeavingIsStillSavedAndUploaded() throws Exception {
        // The controller lets the test take the screen through pause, stop and destroy after the
        // stop is confirmed but before the save result is delivered.
        ActivityController<NavDrawerActivity> controller = Robolectric.buildActivity(NavDrawerActivity.class).setup();
        click(controller.get(), R.id.imageViewStartStop);
        confirmStop(controller.get());
        controller.pause().stop().destroy();
        idle();

        // The save still lands in the database and the upload service still starts, even though
        // the screen is gone.
        assertEquals(1, WorkOutHistoryDB.getInstance().getWorkOut(todayMidnight(), false).size());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SaveHistoryOnServerIntentService.class.getName(), upload.getComponent().getClassName());
    }

    @Test
    public void activityTypeIsPickedFromDialogButNotWhileRunning() {
        NavDrawerActivity home = start(NavDrawerActivity.class);
        TextView currentActivity = home.findViewById(R.id.textViewCurrentActivity);

        click(home, R.id.textViewCurrentActivity);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("Padahastasana", currentActivity.getText().toString());

        // While a workout runs, tapping the type shows yoga_progress_msg and keeps the current
        // type.
        click(home, R.id.imageViewStartStop);
        click(home, R.id.textViewCurrentActivity);
        assertEquals(home.getString(R.string.yoga_progress_msg), latestToast());
        assertEquals("Padahastasana", currentActivity.getText().toString());
        // The final tap toggles the running workout off again.
        click(home, R.id.imageViewStartStop);
    }

    /**
     * Opens history from home, sets the date picker to the given day and returns the detail list
     * opened for that day.
     */
    private HistoryDetailActivity showHistoryOf(NavDrawerActivity home, Calendar day) {
        click(home, R.id.imageViewHistory);
        HistoryActivity history = next(home, HistoryActivity.class);
        ((DatePicker) history.findViewById(R.id.datePickerHistory)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(history, R.id.buttonShowHistory);
        return next(history, HistoryDetailActivity.class);
    }

    @Test
    public void historyListsTheDaysWorkoutsAndNoDataForAnotherDay() throws Exception {
        Workout workout = new Workout();
        workout.setType("Vajrasana");
        workout.setDate(todayMidnight());
        // A five-minute workout: it starts 9 × 3,600,000 ms, or 9 hours, after midnight and ends
        // 300,000 ms, or 5 minutes, later, hence 9:00 AM to 9:05 AM in the row.
        workout.setStartTime(todayMidnight() + 9 * 3600000L);
        workout.setEndTime(todayMidnight() + 9 * 3600000L + 300000L);
        WorkOutHistoryDB.getInstance().saveWorkOut(workout);
        NavDrawerActivity home = start(NavDrawerActivity.class);

        HistoryDetailActivity today = showHistoryOf(home, Calendar.getInstance());
        ListView list = today.findViewById(R.id.listviewHistoryItem);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Vajrasana", ((TextView) row.findViewById(R.id.textViewType)).getText().toString());
        assertEquals("9:00 AM to 9:05 AM", ((TextView) row.findViewById(R.id.textViewTimming)).getText().toString());
        // The no-data label is hidden when the list has rows.
        assertEquals(View.GONE, today.findViewById(R.id.textViewNoData).getVisibility());

        // Yesterday has no workouts, so its list is empty and the no-data label shows.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        HistoryDetailActivity otherDay = showHistoryOf(home, yesterday);
        assertEquals(0, ((ListView) otherDay.findViewById(R.id.listviewHistoryItem)).getAdapter().getCount());
        assertEquals(View.VISIBLE, otherDay.findViewById(R.id.textViewNoData).getVisibility());
    }
}
