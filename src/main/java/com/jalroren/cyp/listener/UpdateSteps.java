/*
 * Callback that receives a step count as an int.
 */
package com.jalroren.cyp.listener;

public interface UpdateSteps
{
	void updateSteps(int step);
}
