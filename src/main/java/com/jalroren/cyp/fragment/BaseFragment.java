/*
 * Empty common superclass for the app's support-library fragments, adding nothing.
 */
package com.jalroren.cyp.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
