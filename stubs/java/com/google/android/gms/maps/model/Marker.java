/*
 * Keeps only the title and snippet, with no position, unlike the real Marker, which reports one.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for a marker on the Google Maps renderer.
 */
public final class Marker {
	private final GoogleMap map;
	private final String title;
	private final String snippet;

	public Marker(GoogleMap map, MarkerOptions options) {
		this.map = map;
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}
}
