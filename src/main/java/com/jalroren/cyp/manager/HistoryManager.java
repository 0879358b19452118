/*
 * Moves workout history between the server and local storage. Fetching fills a URL with the user
 * id and a date, wraps the raw reply in a "response" object so it binds to HistoryListResponse,
 * then turns each entry into a Workout and saves it in WorkOutHistoryDB. Uploading turns Workouts
 * back into the same entry type and posts them as JSON, checked by WebServiceManager. Numbers are
 * held as strings on Workout and as ints on the wire.
 */
package com.jalroren.cyp.manager;

import android.util.Log;

import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.webservice.model.HistoryListRequest;
import com.jalroren.cyp.webservice.model.HistoryListResponse;
import com.jalroren.cyp.webservice.model.MasterResponse;
import com.jalroren.cyp.webservice.model.UpdateHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager
{

	public static List<Workout> getHistoryFromServerAndUpdateDatabase(String insertedDate) throws FitCareBaseException
	{
		String url = AppConstant.GET_HISTORY.replaceAll("param1", PersistentManager.getUserId());
		url = url.replaceAll("param2", insertedDate);
		Log.e("History Date", insertedDate);
		String jsonResponseString = HttpClient.handleGETRequest(url);
		// Wraps the reply so Jackson can bind it to the response list; for example, [] becomes
		// {"response":[]}, which gives an empty result.
		String jsonResponseStringOK = "{\"response\":" + jsonResponseString + "}";
		HistoryListResponse masterResponse = (HistoryListResponse) JacksonWebModelManager.createResponse(jsonResponseStringOK, HistoryListResponse.class);
		return prepareAppModel(masterResponse);
	}

	/**
	 * Times are parsed as longs, and a non-numeric time throws NumberFormatException, which this
	 * method does not catch. Each Workout is saved to the database before the next entry is read,
	 * so a failure part-way leaves the earlier entries saved.
	 */
	private static List<Workout> prepareAppModel(HistoryListResponse masterResponse) throws FitCareBaseException
	{
		List<Workout> workoutList = new ArrayList<Workout>();
		List<UpdateHistoryResponse> updateHistoryResponses = masterResponse.getResponse();
		Workout workout = null;
		long startTime, endTime;
		float time;
		float avgSpeed;
		for (UpdateHistoryResponse res : updateHistoryResponses)
		{
			workout = new Workout();
			endTime = Long.parseLong(res.getEndTime());
			startTime = Long.parseLong(res.getStartTime());
			workout.setEndTime(endTime);
			workout.setStartTime(startTime);
			workout.setType(res.getWorkoutName());
			workout.setCalories(res.getCaloriesBurnt().toString());
			int distance = res.getDistance();
			workout.setDistenceCover(String.valueOf(distance));
			workout.setStepCount(res.getCounts().toString());
			// duration in minutes
			time = (endTime - startTime) / 60000f;
			avgSpeed = 0;
			// A zero or negative duration leaves the speed at 0 instead of dividing by zero or
			// going negative; a distance of 1500 over 10 minutes gives 150.0 per minute.
			if (time > 0)
			{
				avgSpeed = distance / time;
			}
			workout.setAvgSpeed(String.valueOf(avgSpeed));
			workoutList.add(workout);
			WorkOutHistoryDB.getInstance().saveWorkOut(workout);
		}
		return workoutList;
	}

	public static void storeHistoryFromDBToServer(List<Workout> workoutList) throws FitCareBaseException
	{
		String jsonRequestString = JacksonWebModelManager.createJson(prepareRequestModel(workoutList));
		String jsonResponseString = HttpClient.handleJsonPOSTRequest(AppConstant.SAVE_HISTORY, jsonRequestString);
		MasterResponse masterResponse = JacksonWebModelManager.createResponse(jsonResponseString, MasterResponse.class);
		WebServiceManager.processServerResponse(masterResponse);
	}

	/**
	 * Reverses prepareAppModel: calories and distance strings are parsed as floats and cut to int,
	 * so "123.9" becomes 123, and the step count must be an integer string or parseInt throws.
	 */
	private static HistoryListRequest prepareRequestModel(List<Workout> workoutList)
	{
		HistoryListRequest historyList = new HistoryListRequest();
		List<UpdateHistoryResponse> request = new ArrayList<UpdateHistoryResponse>();
		UpdateHistoryResponse updateHistoryRequest = null;
		for (Workout workout : workoutList)
		{
			updateHistoryRequest = new UpdateHistoryResponse();
			updateHistoryRequest.setEndTime(String.valueOf(workout.getEndTime()));
			updateHistoryRequest.setStartTime(String.valueOf(workout.getStartTime()));
			updateHistoryRequest.setCaloriesBurnt((int) Float.parseFloat(workout.getCalories()));
			updateHistoryRequest.setCounts(Integer.parseInt(workout.getStepCount()));
			updateHistoryRequest.setDistance((int) Float.parseFloat(workout.getDistenceCover()));
			updateHistoryRequest.setWorkoutName(workout.getType());
			request.add(updateHistoryRequest);
		}
		historyList.setResponse(request);
		return historyList;

	}
}
