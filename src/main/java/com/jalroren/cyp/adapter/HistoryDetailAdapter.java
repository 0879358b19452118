/*
 * Lists Workout entries in a ListView, each row showing the start-to-end clock times and the
 * workout type. Every row is inflated through the application context held by CachingManager, and
 * the times are formatted with SimpleDateFormat.
 */
package com.jalroren.cyp.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.manager.CachingManager;
import com.jalroren.cyp.model.Workout;
import com.jalroren.cyp.util.AppConstant;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * This class will used for Daily workoutReport history list adapter.
 *
 */
public class HistoryDetailAdapter extends BaseAdapter {
    private List<Workout> listOfWorkOuts;

    public HistoryDetailAdapter(List<Workout> listOfWorkOuts) {
        this.listOfWorkOuts = listOfWorkOuts;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since its size is read with no
        // check.
        return listOfWorkOuts.size();
    }

    @Override
    public Object getItem(int position) {
        return listOfWorkOuts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.d(AppConstant.TAG, "getView: "+position);
        // A new row is inflated on every call; parent supplies layout params but the row is not
        // attached here.
        View listViewItem = LayoutInflater.from(CachingManager.getAppContext()).
                inflate(R.layout.history_detail_listview_item,parent,false);
        TextView textViewTimming = (TextView) listViewItem.findViewById(R.id.textViewTimming);
        TextView textViewType = (TextView) listViewItem.findViewById(R.id.textViewType);
        Workout workout = listOfWorkOuts.get(position);

        // "h:mm a" gives a 12-hour clock with no leading zero. For example, in an English locale
        // the row can read "7:05 AM to 7:45 AM", using the device's default time zone.
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("h:mm a");
        // DateFormat.format takes a numeric value as milliseconds since the epoch, so the start
        // and end times are formatted without first making Date objects.
        String timing = simpleDateFormat.format(workout.getStartTime());
        timing += " to ";
        timing += simpleDateFormat.format(workout.getEndTime());

        textViewTimming.setText(timing);
        textViewType.setText(workout.getType());

        Log.d(AppConstant.TAG, "getView: Finish:");
        return listViewItem;
    }
}
