package com.omniture;

import android.app.Application;

/**
 * Stand-in for the Omniture (SiteCatalyst) measurement object: it holds its settings and sends
 * nothing.
 */
public class AppMeasurement {
	public String account;
	public String currencyCode;
	public String prop29;
	public boolean debugTracking;
	public String trackingServer;

	public AppMeasurement(Application application) {
	}
}
