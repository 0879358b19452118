/*
 * Shows the workouts recorded for one day. The day comes from the "time" long extra in the intent,
 * and the header shows it formatted as "dd MMMM yyyy". A background task reads the workouts for
 * that time from WorkOutHistoryDB. On the main thread, it refills the one list that the adapter
 * wraps and then notifies the adapter, showing the no-data text when there is nothing to list.
 * When the activity is destroyed, a pending load is cancelled and its dialog dismissed.
 */
package com.jalroren.cyp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.adapter.HistoryDetailAdapter;
import com.jalroren.cyp.database.WorkOutHistoryDB;
import com.jalroren.cyp.exception.FitCareBaseException;
import com.jalroren.cyp.exception.FitcareBusinessException;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.util.AppConstant;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link HistoryDetailActivity} will show the history detail
 *
 * this activity uses layout with resource id {@link R.layout.history_detail_layout}
 *
 */
public class HistoryDetailActivity extends BaseActivity {

    private ListView listviewHistoryItem;
    private HistoryDetailAdapter historyDetailAdapter;
    /**
     * The same list object is handed to the adapter, so it is changed in place and never
     * reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<Workout> listOfWorkOut;
    private GetAndShowHistoryDetails getAndShowHistoryDetails;
    private TextView textViewDate, textViewNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_detail_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {
        initializeToolBar("Workout Detail");
        textViewNoData = (TextView) findViewById(R.id.textViewNoData);
        textViewDate = (TextView) findViewById(R.id.textViewDate);
        listviewHistoryItem = (ListView) findViewById(R.id.listviewHistoryItem);


        listOfWorkOut = new ArrayList<>();
        try {
            // If the intent has no extras, getExtras() returns null and the resulting exception is
            // only logged below, so no adapter is set and no load starts. A missing "time" key
            // yields 0.
            long time = getIntent().getExtras().getLong("time");
            // The pattern uses the default locale and time zone. DateFormat.format accepts the
            // boxed long as milliseconds since the epoch.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            textViewDate.setText("" + simpleDateFormat.format(time));

            historyDetailAdapter = new HistoryDetailAdapter(listOfWorkOut);
            listviewHistoryItem.setAdapter(historyDetailAdapter);

            getAndShowHistoryDetails = new GetAndShowHistoryDetails();
            getAndShowHistoryDetails.execute(time);

            // This runs right after the load starts, so it logs the list before onPostExecute
            // fills it.
            Log.d(AppConstant.TAG, "listOfWorkOut: " + listOfWorkOut.size());
        } catch (Exception e) {
            Log.d(AppConstant.TAG, "exception: " + e.toString());
        }
    }

    /**
     * Cancels the load when the activity is destroyed, so its callbacks do not touch views that
     * have already been torn down; the cancelled load's progress dialog is dismissed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getAndShowHistoryDetails != null) {
            // The dialog is dismissed here because a cancelled task does not get onPostExecute,
            // which is where it would normally close.
            UIUtil.dismissDialog(getAndShowHistoryDetails.progressDialog);
            // Passing true lets the background thread be interrupted if it is still running.
            getAndShowHistoryDetails.cancel(true);
        }
    }

    private class GetAndShowHistoryDetails extends AsyncTask<Long, Void, List<Workout>> {

        private Exception exception;
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = UIUtil.showProgressDialog(HistoryDetailActivity.this);
        }

        @Override
        protected List<Workout> doInBackground(Long... params) {
            // This local list shadows the activity field and stays null when the query throws.
            List<Workout> listOfWorkOut = null;
            try {
                // params[0] is the time taken from the intent.
                listOfWorkOut = WorkOutHistoryDB.getInstance().getWorkOut(params[0], false);
            } catch (Exception exception) {
                this.exception = exception;
            }
            return listOfWorkOut;
        }

        @Override
        protected void onPostExecute(List<Workout> workoutList) {
            UIUtil.dismissDialog(progressDialog);
            if (exception == null) {
                // The list is cleared before refilling so a reload never duplicates rows. A null
                // or empty result leaves it empty and shows the no-data view.
                listOfWorkOut.clear();
                if (AppUtil.isCollectionContainsData(workoutList)) {
                    UIUtil.hideViewByGone(textViewNoData);
                    listOfWorkOut.addAll(workoutList);
                } else {
                    UIUtil.showView(textViewNoData);
                }
                // The adapter is notified in both branches so the list view matches the cleared or
                // refilled data.
                historyDetailAdapter.notifyDataSetChanged();
            } else if (exception instanceof FitcareBusinessException) {
                // Only business exceptions show their own message; the list and the no-data view
                // are left as they were.
                UIUtil.showToastNotification(HistoryDetailActivity.this, ((FitCareBaseException) exception).getExceptionMessage());
            } else {
                UIUtil.showGenericErrorMessage(HistoryDetailActivity.this);
            }
        }
    }
}
