package com.google.android.gms.maps;

/**
 * Stand-in for the map's UI settings: no controls are drawn.
 */
public final class UiSettings {

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
