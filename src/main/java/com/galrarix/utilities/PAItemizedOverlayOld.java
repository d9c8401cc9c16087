/*
 * Map overlay keeping its markers in its own list; addOverlay and clearMap both call populate,
 * which makes the base class reread size and createItem after each change.
 */
package com.galrarix.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class PAItemizedOverlayOld extends ItemizedOverlay<OverlayItem> {
	
	private Context c;
	
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
	
	public PAItemizedOverlayOld(Drawable defaultMarker, Context context) {
	  // boundCenterBottom anchors each marker's bottom center on its map point.
	  super(boundCenterBottom(defaultMarker));
	  
	  this.c = context;
	}

    public void addOverlay(OverlayItem overlay) {
        items.add(overlay);
        this.populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
      return items.get(i);
    }

    @Override
    public int size() {
      return items.size();
    }
    
    /**
     * Returning true marks every tap on a marker as handled.
     */
    protected boolean onTap(int index) {
		return true;
	}

    public void clearMap() {
        items.clear();
        this.populate();
    }

}
