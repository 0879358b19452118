/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Every lookup starts in listDataGroup: the title at a group position is the key into
 * listDataChild. Rows reuse their views through holder objects stored as view tags. Each group row
 * also shows a plus or minus indicator, hidden when the group has no children and switched by
 * expansion state.
 */
package com.jalroren.cyp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalroren.cyp.R;
import com.jalroren.cyp.util.AppUtil;
import com.jalroren.cyp.util.UIUtil;

import java.util.HashMap;
import java.util.List;

/**
 * This class will used for expandable list adapter.
 *
 */

public class CustomExpandableListAdapter extends BaseExpandableListAdapter  {

    private Context context;
    private List<String> listDataGroup;
    /**
     * Keys must equal the group titles exactly, since they are found with the title strings from
     * listDataGroup.
     */
    HashMap<String, List<String>> listDataChild;

    public CustomExpandableListAdapter(Context context, List<String> listDataGroup, HashMap<String,
            List<String>> listDataChild) {
        this.context = context;
        this.listDataGroup = listDataGroup;
        this.listDataChild = listDataChild;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Two lookups: the group title at groupPosition, then that title's child list. The title
        // must have a map entry before its children are asked for.
        return this.listDataChild.get(this.listDataGroup.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        String childText = (String) getChild(groupPosition, childPosition);

        // A new row is inflated and given a holder only when no recycled view is passed in;
        // recycled rows keep their holder in the tag.
        if (view == null) {
            ViewHolderChild viewHolderChild = new ViewHolderChild();
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.drawer_child_item_layout, null);
            viewHolderChild.textViewChild = (TextView) view
                    .findViewById(R.id.textViewListChild);
            view.setTag(viewHolderChild);
        }

        ViewHolderChild viewHolderChild = (ViewHolderChild) view.getTag();

        // Empty text still sets "" so a recycled row does not keep a previous child's text.
        if(AppUtil.isStringContainsData(childText)){
            viewHolderChild.textViewChild.setText(childText);
        } else {
            viewHolderChild.textViewChild.setText("");
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String mapKey = this.listDataGroup.get(groupPosition);
        List<String> list = this.listDataChild.get(mapKey);
        // The count comes from the list mapped to the group's title, and is 0 unless
        // AppUtil.isCollectionContainsData accepts that list; that 0 also hides the group's
        // indicator.
        return AppUtil.isCollectionContainsData(list) ?
                list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null only when the group list holds no data; otherwise the title at that
        // position.
        return AppUtil.isCollectionContainsData(this.listDataGroup) ?
                this.listDataGroup.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        // Uses listDataGroup directly, so the list given to the constructor must not be null.
        return this.listDataGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (view == null) {
            ViewHolderGroup viewHolderGroup = new ViewHolderGroup();
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.drawer_expandable_group_item_layout, null);
            viewHolderGroup.textViewGroup = (TextView) view
                    .findViewById(R.id.textViewListGroup);
            viewHolderGroup.imageViewIndicator = (ImageView) view.findViewById(R.id.imageViewIndicator);

            view.setTag(viewHolderGroup);
        }

        ViewHolderGroup viewHolderGroup = (ViewHolderGroup) view.getTag();

            // Visibility is decided from the child count first, then the plus or minus image is
            // set for the current expansion state.
            showHideGroupIndicator(viewHolderGroup.imageViewIndicator, groupPosition);
            handleExpandAndCollapseIndicator(isExpanded, viewHolderGroup.imageViewIndicator);

        // Bold is reapplied on every bind because group rows are recycled.
        viewHolderGroup.textViewGroup.setTypeface(null, Typeface.BOLD);

        // The title is set only when it holds text.
        if (AppUtil.isStringContainsData(headerTitle)) {
            viewHolderGroup.textViewGroup.setText(headerTitle);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // false tells the list that ids may change, because the ids here are positions.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Below method will be used to show/hide indicator has child.
     *
     * @param view
     * @param groupPosition
     */
    private void showHideGroupIndicator(View view, int groupPosition){
        // A group with no children gets no indicator, since it has nothing to expand.
        if(getChildrenCount(groupPosition) == 0) {
            UIUtil.hideViewByInvisible(view);
        } else {
            UIUtil.showView(view);
        }
    }

    /**
     * Below method will used to set the expand and
     * collapse image of indicator.
     *
     * @param isExpand
     * @param imageView
     */
    private void handleExpandAndCollapseIndicator(boolean isExpand, ImageView imageView) {
        // The image is changed only when the layout supplied an indicator view.
        if(imageView != null) {
            if (isExpand) {
                imageView.setImageResource(R.mipmap.minus);
            } else {
                imageView.setImageResource(R.mipmap.plus);
            }
        }
    }


    /**
     * This class maintains child views.
     */
    private class ViewHolderChild {
        TextView textViewChild;
    }

    /**
     * This class maintains group views.
     */
    private class ViewHolderGroup {
        TextView textViewGroup;
        ImageView imageViewIndicator;
    }
}
