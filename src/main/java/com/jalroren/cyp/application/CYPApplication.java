/*
 * Hands the application context to CachingManager as soon as the process starts, so later code can
 * read it there.
 */
package com.jalroren.cyp.application;

import android.app.Application;

import com.jalroren.cyp.manager.CachingManager;

public class CYPApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		initializeApplication();
	} 
	
	public void initializeApplication() {
		CachingManager.saveAppContext(this);
	}
}
