/*
 * Hosts two tabs, the search screen and the city-setting screen, each started from an intent. On
 * creation it also writes the device id from TelephonyManager under "imei" in the shared
 * preferences file. Two custom buttons switch between the tabs: each tap resets both button
 * backgrounds, then highlights the tapped button and shows its tab.
 */
package com.galrarix;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;

public class HomeScreen extends TabActivity implements View.OnClickListener {
	private final String BUSCAR = "Buscar";
	private final String AJUSTAR_CIUDAD = "AjustarCiudad";
	private SharedPreferences preferences;
	private Button btntab1;
	private Button btntab2;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);      
        setContentView(R.layout.main);
		this.setupGUI();

		
	}

	private void setupGUI() {
		// This is the same file the settings screens write.
		preferences = getSharedPreferences("preferencias_publicar.com", Context.MODE_PRIVATE);

		// Guardamos el IMEI
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is committed synchronously before the tabs are built.
		String imei = telephonyManager.getDeviceId();

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("imei", imei);
		editor.commit();

		Intent launcher = null;

		TabHost tabHost = getTabHost();

		launcher = new Intent(this.getApplicationContext(), Buscar.class);
		tabHost.addTab(tabHost.newTabSpec(this.BUSCAR).setIndicator(this.BUSCAR)
				.setContent(launcher));

		launcher = new Intent(this.getApplicationContext(),
				ConfigCityView.class);
		// Tabs are indexed in the order they are added, so Buscar is 0 and AjustarCiudad is 1,
		// which onClick relies on.
		tabHost.addTab(tabHost.newTabSpec(this.AJUSTAR_CIUDAD)
				.setIndicator(this.AJUSTAR_CIUDAD).setContent(launcher));

		btntab1 = (Button) this.findViewById(R.id.btntab1);
		btntab2 = (Button) this.findViewById(R.id.btntab2);

		// The first tab is the one shown at start, so its button begins highlighted.
		btntab1.setBackgroundResource(R.drawable.tags_car_rollover);

		btntab1.setOnClickListener(this);
		btntab2.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Both buttons return to their plain background first, so only the tapped one stays
		// highlighted; a click from any other view leaves both plain.
		this.limpiarBotones();

		switch (v.getId()) {
		case R.id.btntab1:
			btntab1.setBackgroundResource(R.drawable.tags_car_rollover);
			getTabHost().setCurrentTab(0);
			break;

		case R.id.btntab2:
			btntab2.setBackgroundResource(R.drawable.tags_map_rollover);
			getTabHost().setCurrentTab(1);
			break;

		default:
			break;
		}
	}

	private void limpiarBotones() {
		btntab1.setBackgroundResource(R.drawable.btn_localizador);
		btntab2.setBackgroundResource(R.drawable.btn_cambiar_ciudad);
	}
}
