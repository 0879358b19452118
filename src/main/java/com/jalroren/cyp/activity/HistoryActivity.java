package com.jalroren.cyp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.jalroren.cyp.R;

import java.util.Calendar;

/**
 * Lets the user pick a day and opens {@link HistoryDetailActivity} for it.
 *
 * this activity uses layout with resource id {@link R.layout.history_layout}
 */
public class HistoryActivity extends BaseActivity implements View.OnClickListener {

    private DatePicker datePickerHistory;
    private Button buttonShowHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_layout);
        initializeView();
    }

    @Override
    protected void initializeView() {
        // Runs after setContentView in onCreate, because the toolbar lookup needs the layout.
        initializeToolBar(getString(R.string.title_history));
        datePickerHistory = (DatePicker) findViewById(R.id.datePickerHistory);
        buttonShowHistory = (Button) findViewById(R.id.buttonShowHistory);
        buttonShowHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonShowHistory:
                handleShowHistory();
                break;
        }
    }

    /**
     * The "time" extra is local midnight of the chosen day, the value DashboardFragment stores as
     * a workout's date.
     */
    private void handleShowHistory() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day and milliseconds, so the result is local midnight
        // rather than the present moment on the chosen date.
        calendar.clear();
        // DatePicker months are zero-based like Calendar's, so no offset is needed; e.g. 5 March
        // passes month 2.
        calendar.set(datePickerHistory.getYear(), datePickerHistory.getMonth(), datePickerHistory.getDayOfMonth());
        Intent intent = new Intent(this, HistoryDetailActivity.class);
        intent.putExtra("time", calendar.getTimeInMillis());
        startActivity(intent);
    }
}
