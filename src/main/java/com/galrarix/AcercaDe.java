/*
 * Shows the about screen and, when its recommend button is pressed, hands a share message built
 * from string resources to whichever app the user picks.
 */
package com.galrarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AcercaDe extends Activity implements View.OnClickListener {

	/** GUI **/
	private Button btnRecomendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acerca_de);

		setupGUI();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnRecomendar:
			// ACTION_SEND with subject and text extras lets any app that accepts shared text
			// receive the message, and the chooser with an empty title makes the user pick the app
			// each time.
			Intent emailSender = new Intent(android.content.Intent.ACTION_SEND);
			emailSender.setType("plain/text");

			// Subject
			emailSender.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(
					R.string.subject_compartir));
			// Text
			emailSender.putExtra(android.content.Intent.EXTRA_TEXT,
					getResources().getString(R.string.texto_compartir));
			startActivity(Intent.createChooser(emailSender, ""));

			break;

		default:
			break;
		}

	}

	private void setupGUI() {
		btnRecomendar = (Button) findViewById(R.id.btnRecomendar);
		btnRecomendar.setOnClickListener(this);

		TextView lblAcercaDe = (TextView) findViewById(R.id.lblAcercaDe);

	}

}
