/*
 * Lists the yoga names of YogaListItem objects in a ListView, one custom_list_item row per item.
 * Rows are reused, and their TextView is kept in a ViewHolder stored as the row's tag.
 */
package com.jalroren.cyp.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.model.YogaListItem;
import com.jalroren.cyp.util.AppUtil;

import java.util.List;

/**
 * This class will used for yoga menu and it items list adapter.
 *
 */
public class CustomListAdapter extends BaseAdapter {

    private Context context;
    private List<YogaListItem> itemsLists;

    /**
     * The Activity is kept as a Context and used only to get the layout inflater service.
     */
    public CustomListAdapter(Activity context, List<YogaListItem> itemsLists) {
        this.context = context;
        this.itemsLists = itemsLists;
    }

    @Override
    public int getCount() {
        // Reports 0 rows whenever AppUtil.isCollectionEmpty accepts the list, so an empty list
        // shows no rows.
        return AppUtil.isCollectionEmpty(itemsLists) ? 0 : itemsLists.size() ;
    }

    @Override
    public Object getItem(int position) {
        return AppUtil.isCollectionEmpty(itemsLists) ? null : itemsLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            ViewHolder viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the ListView attaches it.
            view = layoutInflater.inflate(R.layout.custom_list_item, parent, false);
            viewHolder.textView = (TextView) view
                    .findViewById(R.id.textViewItem);
            view.setTag(viewHolder);
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Reads the list directly; the ListView only asks for positions below getCount.
        YogaListItem yogaListItem = itemsLists.get(position);
        viewHolder.textView.setText(yogaListItem.getYogaName());

        return view;
    }

    private class ViewHolder {
        public TextView textView;
    }


}
