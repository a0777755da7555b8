package org.velritor.extension;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class OswaldApplication extends Application {
	
	private Tracker mTracker;
	
	/**
	 * The app's tracker, made once from the settings in res/xml/global_tracker.xml.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
		}
		return mTracker;
	}
	
}
