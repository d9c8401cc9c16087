package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner view: a grey strip that marks the banner's place; no
 * ad service is reached.
 */
public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		setText("Publicidad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFDDDDDD);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Skips the real view's size and unit check.
	 */
	public void loadAd(AdRequest request) {
	}
}
