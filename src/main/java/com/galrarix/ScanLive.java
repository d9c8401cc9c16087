/*
 * An activity whose click handler does nothing when a view is clicked.
 */
package com.galrarix;

import android.app.Activity;
import android.view.View;

public class ScanLive extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {

	}

}
