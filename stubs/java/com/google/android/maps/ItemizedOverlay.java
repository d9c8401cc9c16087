package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old Google Maps API list overlay: no map draws it. populate() reads the items
 * from size() and createItem(i), as the real overlay does before drawing them.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> {
	private final List<Item> populated = new ArrayList<Item>();

	/**
	 * defaultMarker is ignored; the real overlay draws items that lack their own marker with it.
	 */
	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Sets the bounds so that the drawable's bottom centre is on the point (0, 0). */
	protected static Drawable boundCenterBottom(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		populated.clear();
		for (int i = 0; i < size(); i++) {
			populated.add(createItem(i));
		}
	}

	protected boolean onTap(int index) {
		return false;
	}
}
