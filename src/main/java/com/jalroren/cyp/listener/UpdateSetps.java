package com.jalroren.cyp.listener;

public interface UpdateSetps
{
	void updateSteps(int step);
}
