/*
 * Shows the quienes_somos layout and nothing else; the screen keeps no state and handles no input.
 */
package com.galrarix;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen for the quienes_somos layout, which shows who makes the app.
 */
public class QuienesSomos extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quienes_somos);
	}

}
