/*
 * Static guidelines screen: it inflates guidelines_fragment_layout and sets the host title when
 * attached. initializeView does nothing, so all content comes from the layout.
 */
package com.jalroren.cyp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;

public class GuidelinesFragment extends BaseFragment {

    public static GuidelinesFragment newInstance() {
        return new GuidelinesFragment();
    }

    /**
     * The host must be a BaseActivity, or the title cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity)context).setTitle("Guidelines");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guidelines_fragment_layout, container, false);
        initializeView(rootView);
        return rootView;
    }

    private void initializeView(View rootView){
    }
}
