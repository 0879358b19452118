/*
 * Checks that SaveHistoryOnServerIntentService sends the workouts not yet synced to the test
 * server and marks them synced only when the server accepts them. Workouts are written straight to
 * WorkOutHistoryDB, and onHandleIntent is called directly on the test thread. Results are read
 * from server.getSavedHistory and from the unsynced count.
 */
package com.jalroren.cyp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalroren.cyp.CypTestCase;
import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.model.Workout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SaveHistoryOnServerIntentServiceTest extends CypTestCase {

    /** A workout as the dashboard saves it: type, start, end and date, nothing counted. */
    private static void saveWorkout(String type, long startTime, long endTime) throws Exception {
        Workout workout = new Workout();
        workout.setType(type);
        workout.setStartTime(startTime);
        workout.setEndTime(endTime);
        workout.setDate(0);
        WorkOutHistoryDB.getInstance().saveWorkOut(workout);
    }

    /**
     * Creates the service through Robolectric and calls onHandleIntent with an empty intent, so
     * the upload runs synchronously on the test thread rather than on a worker.
     */
    private static void runUpload() {
        Robolectric.buildService(SaveHistoryOnServerIntentService.class).create().get()
                .onHandleIntent(new Intent());
    }

    /**
     * What getWorkOut(0, true) returns is taken as the workouts still waiting for upload.
     */
    private static int unsyncedCount() throws Exception {
        return WorkOutHistoryDB.getInstance().getWorkOut(0, true).size();
    }

    @Test
    public void sendsUnsyncedWorkoutsAndMarksThemSynced() throws Exception {
        saveWorkout("Tadasana", 1000L, 61000L);
        saveWorkout("Vajrasana", 70000L, 130000L);

        runUpload();

        List<JsonNode> received = server.getSavedHistory();
        assertEquals(2, received.size());
        // Fields arrive as the server received them: the end time as the string 61000, and counts,
        // calories and distance as 0, since nothing was counted.
        assertEquals("Tadasana", received.get(0).get("WorkoutName").asText());
        assertEquals("61000", received.get(0).get("EndTime").asText());
        assertEquals(0, received.get(0).get("Counts").asInt());
        assertEquals(0, received.get(0).get("CaloriesBurnt").asInt());
        assertEquals(0, received.get(0).get("Distance").asInt());
        assertEquals(0, unsyncedCount());

        // A second run finds nothing unsynced, so the server still holds only the two.
        runUpload();
        assertEquals(2, server.getSavedHistory().size());
    }

    @Test
    public void refusedOrFailedUploadLeavesWorkoutsUnsynced() throws Exception {
        // A workout that ends before it starts is refused, so it stays unsynced and the server
        // records nothing.
        saveWorkout("Tadasana", 61000L, 1000L);
        runUpload();
        assertEquals(1, unsyncedCount());
        assertTrue(server.getSavedHistory().isEmpty());

        // With the server down the upload fails, and both workouts remain unsynced.
        server.stop();
        saveWorkout("Vajrasana", 70000L, 130000L);
        runUpload();
        assertEquals(2, unsyncedCount());
    }
}
