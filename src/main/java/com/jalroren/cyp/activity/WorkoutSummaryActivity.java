/*
 * Shows the type and the elapsed time of one Workout, passed in the launching intent's extras
 * under the key "workout".
 */
package com.jalroren.cyp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.model.Workout;

public class WorkoutSummaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workout_summary_layout);
        Bundle bundle = getIntent().getExtras();
        // workOut must be set before initializeView runs, because initializeView reads its type
        // and times.
        workOut = (Workout) bundle.get("workout");
        initializeView();
    }

    private TextView textViewWorkoutName, textViewTime;
    private Workout workOut;
    @Override
    protected void initializeView() {

        initializeToolBar("Summary");
        textViewWorkoutName = (TextView) findViewById(R.id.textViewWorkoutName);
        textViewWorkoutName.setText(workOut.getType());

        textViewTime = (TextView) findViewById(R.id.textViewTime);

        textViewTime.setText(getTime()+" min");
    }

    private String getTime(){
        return printDifference(workOut.getStartTime(), workOut.getEndTime());
    }

    /**
     * Splits a millisecond gap into whole minutes and the seconds left over. For example, start 0
     * and end 125000 give 2 minutes with 5000 ms left, which is 5 seconds, so the result is "2 :
     * 5".
     */
    public String printDifference(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;

        //convert to minutes
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        //convert to seconds
        long elapsedSeconds = different / secondsInMilli;

        return elapsedMinutes + " : " + elapsedSeconds;
    }
}
