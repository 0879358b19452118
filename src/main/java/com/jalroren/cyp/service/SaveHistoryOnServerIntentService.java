/*
 * Uploads stored workouts away from the main thread. IntentService runs onHandleIntent on a worker
 * thread, one intent at a time. Each run reads workouts from WorkOutHistoryDB, sends them through
 * HistoryManager, and then writes the same list back to the database.
 */
package com.jalroren.cyp.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.manager.HistoryManager;
import com.jalroren.cyp.model.Workout;

import java.util.List;

public class SaveHistoryOnServerIntentService extends IntentService {

    public SaveHistoryOnServerIntentService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            Log.e("Service", "start");
            List<Workout> listOfWorkouts = WorkOutHistoryDB.getInstance().getWorkOut(0, true);
            HistoryManager.storeHistoryFromDBToServer(listOfWorkouts);
            // Skipped when the upload throws, so the database rows stay as they were read.
            WorkOutHistoryDB.getInstance().updateWorkOut(listOfWorkouts);
            Log.e("Service", "end");
        } catch (FitCareBaseException ex) {
            ex.printStackTrace();
        }
    }
}
