/*
 * Callback that receives a timer's value as display text.
 */
package com.jalroren.cyp.listener;

public interface TimerUIUpdateListener
{

	void updateTimer(String timerValueDetail);

}
