/*
 * Callback that asks the host activity to show another fragment.
 */
package com.jalroren.cyp.listener;

import android.support.v4.app.Fragment;

public interface FragmentToActivityListener
{

	void onReplaceFragment(Fragment fragment);

}
