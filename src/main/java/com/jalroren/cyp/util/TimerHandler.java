/*
 * Counts elapsed time and reports it to a TimerUIUpdateListener as mm:ss text. startTimer
 * schedules a java.util.Timer whose task fires once a second and hands a TimerRunnable to the
 * activity's UI thread, where the counters advance and the text is built. stopTimer keeps the
 * counts, so a later start resumes from them; resetTimer zeroes them and reports 00:00.
 */
package com.jalroren.cyp.util;

import android.app.Activity;

import com.jalroren.cyp.listener.TimerUIUpdateListener;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHandler {

    private Timer timer;

    private int seconds = 0;
    private int minutes = 0;

    private String secondsString = "00";
    private String minutesString = "00";

    private Activity activity;
    private TimerUIUpdateListener timerUIUpdateListener;

    public TimerHandler(Activity activity, TimerUIUpdateListener timerUIUpdateListener) {
        this.activity = activity;
        this.timerUIUpdateListener = timerUIUpdateListener;
    }

    public void startTimer() {

        // Cancelling first keeps two Timers from ticking together, which would advance the count
        // twice a second.
        stopTimer();

        TimerTaskClass timerTaskClass = new TimerTaskClass();

        timer = new Timer();

        timer.scheduleAtFixedRate(timerTaskClass, 1000, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, which is why startTimer builds a new
            // one.
            timer.cancel();
        }
    }

    public void resetTimer() {
        seconds = 0;
        minutes = 0;

        secondsString = "00";
        minutesString = "00";

        timerUIUpdateListener.updateTimer(minutesString + ":" + secondsString);
    }

    private class TimerTaskClass extends TimerTask {

        @Override
        public void run() {
            TimerRunnable timerRunnable = new TimerRunnable();
            activity.runOnUiThread(timerRunnable);
        }
    }


    private class TimerRunnable implements Runnable {

        @Override
        public void run() {

            seconds++;

            // Example: at 01:59 the next tick makes seconds 60, which rolls over to 02:00.
            if (seconds == 60) {
                minutes++;
                seconds = 0;
            }

            if (seconds < 10) {
                secondsString = "0" + seconds;
            } else {
                secondsString = String.valueOf(seconds);
            }

            // Minutes have no cap, so after 100 minutes the text reads 100:00.
            if (minutes < 10) {
                minutesString = "0" + minutes;
            } else {
                minutesString = String.valueOf(minutes);
            }

            timerUIUpdateListener.updateTimer(minutesString + ":" + secondsString);
        }
    }

}
