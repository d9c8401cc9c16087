package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps marker settings: only the title and snippet are kept, since
 * nothing is drawn.
 */
public final class MarkerOptions {
	private String title;
	private String snippet;

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
