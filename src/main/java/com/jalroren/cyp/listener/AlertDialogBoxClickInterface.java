/*
 * Callback that reports whether the positive dialog button was pressed.
 */
package com.jalroren.cyp.listener;

public interface AlertDialogBoxClickInterface
{
	void onButtonClicked(boolean isPositiveButton);
}
