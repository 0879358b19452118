/*
 * Callback through which a fragment handles the back press.
 */
package com.jalroren.cyp.listener;

public interface FragmentBackPressed
{
	public void onBackPressed();
}
