package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google Analytics activity tracker: it records nothing.
 */
public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();

	/**
	 * Ignores context; the real tracker reads settings.
	 */
	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
