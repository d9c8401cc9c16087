/*
 * Shows an information menu of six tappable layouts, each routed through the single onClick switch
 * by its view id. Three of them start other screens of the app, one composes an email through a
 * chooser, and two open the same web page in whichever app handles viewing it. setupGUI must run
 * after setContentView, because it looks the layouts up in that content and registers this
 * activity as their listener.
 */
package com.galrarix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Info extends Activity implements View.OnClickListener {

	private LinearLayout linearLayoutQuienesSomos;
	private LinearLayout linearLayoutInfoApp;
	private LinearLayout linearLayoutCondicionesUso;
	private LinearLayout linearLayoutContactenos;
	private LinearLayout linearLayoutScanLive;
	private LinearLayout linearLayoutMoreApp;	
	private static final String AD_UNIT_STANDARD_BANNER = "/00000000/AD_UNIT_PLACEHOLDER";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		setupGUI();
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.linearLayoutQuienesSomos:
			// launcher is declared in this case but its scope is the whole switch, so the later
			// cases reuse it without declaring it again.
			Intent launcher = new Intent(this.getApplication(),
					QuienesSomos.class);
			startActivity(launcher);
			break;

		case R.id.linearLayoutInfoApp:
			launcher = new Intent(this.getApplication(), AcercaDe.class);
			startActivity(launcher);
			break;

		case R.id.linearLayoutCondiciones:
			launcher = new Intent(this.getApplication(), TOS.class);
			startActivity(launcher);
			break;

		case R.id.linearLayoutContactenos:
			// The recipient and the body both come from string resources; the chooser lets the
			// user pick the sending app and has an empty title.
			Intent emailSender = new Intent(android.content.Intent.ACTION_SEND);
			emailSender.setType("plain/text");
			emailSender.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { this.getResources().getString(
							R.string.email_contacto) });
			emailSender.putExtra(android.content.Intent.EXTRA_TEXT, this
					.getResources().getString(R.string.texto_contactenos));
			startActivity(Intent.createChooser(emailSender, ""));
			break;

		case R.id.linearLayoutScanLive:
			// This case and the next one build the same view intent.
			launcher = new Intent(Intent.ACTION_VIEW);
			launcher.setData(Uri.parse("http://m.appsdemo.example/apps"));
			startActivity(launcher);
			break;

		case R.id.linearLayoutMoreApp:
			launcher = new Intent(Intent.ACTION_VIEW);
			launcher.setData(Uri.parse("http://m.appsdemo.example/apps"));
			startActivity(launcher);
			break;

		default:
			break;
		}
	}

	private void setupGUI() {
		this.linearLayoutQuienesSomos = (LinearLayout) this
				.findViewById(R.id.linearLayoutQuienesSomos);
		this.linearLayoutInfoApp = (LinearLayout) this
				.findViewById(R.id.linearLayoutInfoApp);
		this.linearLayoutCondicionesUso = (LinearLayout) this
				.findViewById(R.id.linearLayoutCondiciones);
		this.linearLayoutContactenos = (LinearLayout) this
				.findViewById(R.id.linearLayoutContactenos);
		this.linearLayoutScanLive = (LinearLayout) this
				.findViewById(R.id.linearLayoutScanLive);
		this.linearLayoutMoreApp = (LinearLayout) this
				.findViewById(R.id.linearLayoutMoreApp);

		// These registrations are what route taps on the six layouts to onClick.
		this.linearLayoutQuienesSomos.setOnClickListener(this);
		this.linearLayoutInfoApp.setOnClickListener(this);
		this.linearLayoutCondicionesUso.setOnClickListener(this);
		this.linearLayoutContactenos.setOnClickListener(this);
		this.linearLayoutScanLive.setOnClickListener(this);
		this.linearLayoutMoreApp.setOnClickListener(this);
	}

}
