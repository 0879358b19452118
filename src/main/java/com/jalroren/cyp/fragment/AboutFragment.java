/*
 * Shows a fixed about screen. onAttach sets the host's title to "About", which requires the host
 * to be a BaseActivity. onCreateView inflates the layout without attaching it to the container.
 */
package com.jalroren.cyp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalroren.cyp.R;
import com.jalroren.cyp.activity.BaseActivity;

/**
 * Static about screen; all content comes from the layout.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity)context).setTitle("About");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment_layout, container, false);
    }
}
