/*
 * Runs a timed yoga workout: the start/pause button drives a TimerHandler, which calls updateTimer
 * to show the elapsed time, and a separate stop button saves the session after a confirmation
 * dialog. Saving builds a Workout from the activity label and the recorded start and end times and
 * writes it on a background thread. It then resets the timer and UI, broadcasts the save, opens
 * the summary and starts the server upload service. startTime and endTime are both 0 when idle, so
 * a pause keeps the first start and a stop saves only once. The in-progress flag in
 * PersistentManager is set on start and cleared after a save or on destroy, and it blocks changing
 * the activity while a workout runs.
 */
package com.jalroren.cyp.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;
import com.jalroren.cyp.activity.HistoryActivity;
import com.jalroren.cyp.activity.WorkoutSummaryActivity;
import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.listener.AlertDialogBoxClickInterface;
import com.jalroren.cyp.listener.FragmentToActivityListener;
import com.jalroren.cyp.listener.TimerUIUpdateListener;
import com.jalroren.cyp.manager.CachingManager;
import com.jalroren.cyp.manager.MediaAudioManager;
import com.jalroren.cyp.manager.PersistentManager;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.service.SaveHistoryOnServerIntentService;
import com.jalroren.cyp.util.TimerHandler;
import com.jalroren.cyp.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DashboardFragment extends BaseFragment implements TimerUIUpdateListener {

    private final String TAG = DashboardFragment.class.getSimpleName();
    private ImageView imageViewStartStop,imageViewHistory,imageViewMusicApp,imageViewStop;
    private Button buttonLearnYoga;
    private TextView PMYogaSpeech, textViewCurrentActivity;
    private TimerHandler timerHandler;
    /**
     * True only while the timer runs; a paused workout has it false even though the workout is
     * still in progress.
     */
    private boolean isWorkoutStarted = false;
    private TextView textViewWorkoutDetail;
    private MediaAudioManager mediaAudioManager;
    /**
     * Wall-clock start of the current workout in milliseconds; 0 means none has begun.
     */
    private long startTime;
    private FragmentToActivityListener fragmentToActivityListener;
    private String currentActivityType = "";
    /**
     * Nonzero from the moment a stop begins a save until that save finishes or fails, which blocks
     * a second save in between.
     */
    private long endTime = 0;
    /**
     * Counts updateTimer calls since the last reset.
     */
    private int totalSeconds = 0;


    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.dashboard_fragment_layout, container, false);
        initializeView(viewRoot, savedInstanceState);
        return viewRoot;
    }

    private void initializeView(View viewRoot, Bundle savedInstanceState) {

        Log.d(TAG, "OnCreate");
        mediaAudioManager = new MediaAudioManager(getActivity());

        // Initialize OnClick Listener.
        OnClickHandler onClickHandler = new OnClickHandler();
        imageViewStartStop = (ImageView) viewRoot.findViewById(R.id.imageViewStartStop);
        imageViewStartStop.setOnClickListener(onClickHandler);

        imageViewHistory = (ImageView) viewRoot.findViewById(R.id.imageViewHistory);
        imageViewHistory.setOnClickListener(onClickHandler);


        imageViewMusicApp = (ImageView) viewRoot.findViewById(R.id.imageViewMusicApp);
        imageViewMusicApp.setOnClickListener(onClickHandler);

        imageViewStop = (ImageView) viewRoot.findViewById(R.id.imageViewStop);
        imageViewStop.setOnClickListener(onClickHandler);

        buttonLearnYoga = (Button) viewRoot.findViewById(R.id.buttonLearnYoga);
        buttonLearnYoga.setOnClickListener(onClickHandler);

        PMYogaSpeech = (TextView) viewRoot.findViewById(R.id.textViewVideo);
        PMYogaSpeech.setOnClickListener(onClickHandler);

        textViewCurrentActivity = (TextView) viewRoot.findViewById(R.id.textViewCurrentActivity);
        textViewCurrentActivity.setOnClickListener(onClickHandler);

        textViewWorkoutDetail = (TextView) viewRoot.findViewById(R.id.textViewWorkoutDetail);

        // The fragment itself receives the timer's updateTimer callbacks.
        timerHandler =new TimerHandler(getActivity(),this);

        setCurrentActivityAndDistanceOfSelectedPlan();

    }

    private void setCurrentActivityAndDistanceOfSelectedPlan() {
        // Shows the activity stored in PersistentManager; the saved workout later reads the label
        // text, not this field.
        currentActivityType = PersistentManager.getCurrentActivity();
        textViewCurrentActivity.setText(currentActivityType);
    }

    @Override
    public void onAttach(Context context) {
        // The host must be both a BaseActivity and a FragmentToActivityListener, or these casts
        // throw ClassCastException.
        super.onAttach(context);
        ((BaseActivity)context).setTitle("Common Yoga Protocol");
        fragmentToActivityListener = (FragmentToActivityListener) context;
    }

    /**
     * Shows the formatted time from TimerHandler as it is; each call adds one to totalSeconds.
     */
    @Override
    public void updateTimer(String time){
        totalSeconds++;
        textViewWorkoutDetail.setText(time);

    }
    private class OnClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every clickable view shares this one handler, so the view id picks the action.
            int id = v.getId();
            switch (id) {
                case R.id.imageViewStartStop:
                    handleStartStop();
                    break;
                case R.id.imageViewHistory:
                    handleHistory();
                    break;
                case R.id.imageViewMusicApp:
                    handleMusicApp();
                    break;
                case R.id.imageViewStop:
                    showActivityStopWarning(); // confirmation dialog
                    break;
                case R.id.textViewCurrentActivity:
                    // Changing the activity is refused while a workout is in progress, because the
                    // saved type is read from this label.
                    if (PersistentManager.isWorkoutInProgress()) {
                        UIUtil.showToastNotification(getActivity(), getString(R.string.yoga_progress_msg));
                    } else {
                        UIUtil.showYogaListOnDialog(getActivity(), textViewCurrentActivity);
                    }
                    break;
                case R.id.textViewVideo:
                    // Hands the video address to whichever app handles ACTION_VIEW, with a
                    // fullscreen hint as an extra.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/1c8Jyxh5e8s"));
                    intent.putExtra("force_fullscreen",true);
                    startActivity(intent);
                    break;
                case R.id.buttonLearnYoga:
                    // The host swaps this screen for the yoga list.
                    fragmentToActivityListener.onReplaceFragment(YogaListFragment.newInstance());
                    break;
            }
        }
    }

    private void showActivityStopWarning() {
        StopWarningHandler stopWarningHandler = new StopWarningHandler();
        // The prompt names the activity now on the label; only a Yes answer reaches the save path.
        UIUtil.showCustomConfirmDialog(getActivity(), "Are you sure you want to stop "+textViewCurrentActivity.getText().toString(), -1, "Yes", "Cancel", stopWarningHandler);
    }

    private class StopWarningHandler implements AlertDialogBoxClickInterface{

        @Override
        public void onButtonClicked(boolean isPositiveButton) {
            if (isPositiveButton) {
                stopAndResetTimerAndUpdateDatabase();
            }
        }
    }

    private void stopAndResetTimerAndUpdateDatabase() {
        // Sound stops on every confirmed stop, even when a save is already under way.
        if (mediaAudioManager != null) {
            mediaAudioManager.stopAudio();
        }


        // Save only once until the timer is reset
        if (endTime == 0) {

            // endTime must be set before getSaveWorkOut, which copies it into the record.
            endTime = System.currentTimeMillis();
            Workout workOut = getSaveWorkOut();
            SaveWorkoutAsync saveWorkoutAsync = new SaveWorkoutAsync();
            // Runs on a background thread; the reset and the summary wait for onPostExecute.
            saveWorkoutAsync.execute(workOut);
        }

    }

    /**
     * The type is the label text at stop time; start and end are the fields set by
     * startWorkoutTimers and the stop path.
     */
    private Workout getSaveWorkOut() {
        Workout workout = null;
        try {
            workout = new Workout();
            workout.setType(textViewCurrentActivity.getText().toString());
            workout.setStartTime(startTime);
            workout.setEndTime(endTime);


            // Capture current date
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            // Formatting today as day/month/year and parsing it back drops the time of day, so a
            // stop at 14:30 stores midnight of that day in the device time zone.
            String strCurrentDate = dateFormat.format(new Date());
            workout.setDate(dateFormat.parse(strCurrentDate).getTime());
        } catch (Exception e) {

        }

        return workout;
    }

    /**
     * Saves off the main thread and clears the in-progress flag. On a failure the workout stays in
     * progress, an error is shown and the next stop tries the save again.
     */
    private class SaveWorkoutAsync extends AsyncTask<Workout, Void, Void> {
        /**
         * Kept so onPostExecute can pass the saved record on to the summary.
         */
        Workout workout = null;
        /**
         * Non-null after a failed save; it selects the error branch in onPostExecute.
         */
        Exception exception;

        @Override
        protected Void doInBackground(Workout... params) {
            try {
                workout = params[0];
                WorkOutHistoryDB.getInstance().saveWorkOut(workout);
                // Reached only when saveWorkOut returned without throwing.
                PersistentManager.setWorkoutInProgress(false);
            } catch (Exception e) {
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            if (exception == null) {
                handleStopAndResetTimer(workout);
            } else {
                endTime = 0;
                // The error message needs getActivity, so it is shown only while the fragment is
                // attached.
                if (isAdded()) {
                    UIUtil.showGenericErrorMessage(getActivity());
                }
            }
        }
    }

    /**
     * Runs on the main thread after the save. Clearing startTime and endTime here lets the next
     * start begin a new workout and the next stop save again.
     */
    private void handleStopAndResetTimer(Workout workout) {
        if (timerHandler != null) {
            // Stopping and then resetting leaves the timer at zero for the next start.
            timerHandler.stopTimer();
            timerHandler.resetTimer();
        }

        UIUtil.hideViewByInvisible(imageViewStop);
        imageViewStartStop.setImageResource(R.mipmap.start_button);
        isWorkoutStarted = false;
        totalSeconds = 0;
        startTime = 0;
        endTime = 0;
        showWorkoutSummary(workout);
    }


    /**
     * The summary needs an attached activity, so it is skipped once the user has left the screen;
     * the broadcast and the upload go through the application context either way.
     */
    private void showWorkoutSummary(Workout workOut) {
        // The application context works even when the fragment is detached.
        Context context = CachingManager.getAppContext();
        // Send broadcast that a workout was saved
        context.sendBroadcast(new Intent("workoutsave"));
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), WorkoutSummaryActivity.class);
            intent.putExtra("workout", workOut);
            startActivity(intent);
        }
        // The upload service is started after every successful save.
        context.startService(new Intent(context, SaveHistoryOnServerIntentService.class));
    }

    private void handleStartStop() {

        // Running means this press pauses; otherwise it starts or resumes.
        if(isWorkoutStarted) {

            // Pausing keeps the in-progress flag and startTime, and shows the stop button so a
            // paused workout can still be saved.
            imageViewStartStop.setImageResource(R.mipmap.start_button);
            timerHandler.stopTimer();
            UIUtil.showView(imageViewStop);
            isWorkoutStarted = !isWorkoutStarted;

            if(mediaAudioManager != null)
                mediaAudioManager.playAudio(R.raw.stop);


        } else {

            if(mediaAudioManager != null)
                mediaAudioManager.playAudio(R.raw.start);

            startWorkoutTimers();
        }
    }

    /**
     * Also used to resume after a pause; startTime is set only when a new workout begins, so the
     * saved record keeps the time before the pause.
     */
    private void startWorkoutTimers() {
        // Setting the flag locks the activity picker for the whole workout, pauses included.
        PersistentManager.setWorkoutInProgress(true);
        imageViewStartStop.setImageResource(R.mipmap.pause_button);
        timerHandler.startTimer();
        UIUtil.showView(imageViewStop);
        // Called only when isWorkoutStarted is false, so the toggle sets it to true.
        isWorkoutStarted = !isWorkoutStarted;
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }


    private void handleHistory() {
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        startActivity(intent);
    }


    private void handleMusicApp() {
        try {
            // Asks the system for a music player app; when none exists, the user gets a toast.
            Intent mediaPlayerIntent = new Intent("android.intent.action.MUSIC_PLAYER");
            startActivity(mediaPlayerIntent);
        }catch(ActivityNotFoundException aex){
            UIUtil.showToastNotification(getActivity(), "Music app not installed.");
        }catch (Exception e){
        }
    }

    private void handleWorkoutCompletion() {
        stopAndResetTimerAndUpdateDatabase();
    }

    /**
     * Clears the in-progress flag so another screen does not stay locked after this fragment is
     * destroyed, and releases the last sound played.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PersistentManager.setWorkoutInProgress(false);
        if (mediaAudioManager != null) {
            mediaAudioManager.stopAudio();
        }
    }
}
