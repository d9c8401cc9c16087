package com.google.android.gms.maps.model;

/**
 * Stand-in for a marker icon; nothing is drawn, so it holds nothing.
 */
public final class BitmapDescriptor {
}
