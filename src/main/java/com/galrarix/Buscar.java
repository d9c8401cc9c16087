/*
 * Shows a screen of clickable entries that launch the CercaDeMi screen with the "gps" flag set and
 * a "search_criterial" extra holding either a code from IntentConstants, an empty string for the
 * all-entries option, or one literal code. onCreate stores the device identifier under "imei" in
 * the "preferencias_publicar.com" preferences, looks up and wires the entries in setupGUI,
 * configures the AppMeasurement tracker and loads a banner ad into the admap container. The info
 * button opens Info and a btntab1 click opens ConfigCityView. onResume builds a sliding
 * translation animation through startAnimationCar, and haveInternet reports whether Wi-Fi or
 * mobile data is connected.
 */
package com.galrarix;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.galrarix.constants.IntentConstants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.omniture.AppMeasurement;

public class Buscar extends Activity implements View.OnClickListener {

	/**
	 * Estado de operacion
	 */
	private final int WAITING = 0;

	/** GUI **/
	private LinearLayout linearLayoutATH;
	private LinearLayout linearLayoutAgrario;
	private LinearLayout linearLayoutAvVillas;
	private LinearLayout linearLayoutBCSC;
	private LinearLayout linearLayoutBancolombia;
	private LinearLayout linearLayoutBogota;
	private LinearLayout linearLayoutOccidente;
	private LinearLayout linearLayoutFalabella;
	private LinearLayout linearLayoutFinamerica;
	private LinearLayout linearLayoutGNB;
	private LinearLayout linearLayoutHelm;
	private LinearLayout linearLayoutHSBC;
	private LinearLayout linearLayoutPopular;
	private LinearLayout linearLayoutBBVA;
	private LinearLayout linearLayoutCitiBank;
	private LinearLayout linearLayoutColpatria;
	private LinearLayout linearLayoutDavivienda;
	private LinearLayout linearLayoutCorpbanca;
	private LinearLayout linearLayoutServibanca;
	private LinearLayout linearLayoutAlls;
	private ImageButton imageButtonInfo;

	/**
	 * Replaced on every startAnimationCar call, so it holds whichever translation was built last:
	 * first the one from setupGUI, then the one from onResume.
	 */
	private TranslateAnimation moveUpDown;
	/**
	 * Loaded once in setupGUI from the shake resource; magnify below comes from the scale resource
	 * the same way.
	 */
	private Animation shake;
	private Animation magnify;

	/**
	 * Private preferences file named "preferencias_publicar.com", written in onCreate with the
	 * "imei" key.
	 */
	private SharedPreferences preferences;

	/** Ad Banner **/

	// The ID of the standard banner
	private static final String AD_UNIT_STANDARD_BANNER = "YOUR_AD_UNIT_ID";

	// Standard banner view
	private AdView adView;

	/** SADK - Cuenta para el tracking **/
	private final String TRACKING_ACCOUNT = "YOUR_TRACKING_ACCOUNT";
	private final String TRACKING_SERVER = "tracking.example";
	private AppMeasurement appMeasurement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buscador);

		preferences = getSharedPreferences("preferencias_publicar.com", Context.MODE_PRIVATE);

		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(
                Context.TELEPHONY_SERVICE);
		
		// getDeviceId needs the phone-state permission and can return null on devices without
		// telephony, in which case null is what gets stored.
		String imei = telephonyManager.getDeviceId();
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("imei", imei);
		// commit writes synchronously, so the value is on disk before setupGUI and the tracker
		// setup run.
		editor.commit();
		
		// Asking again for the same name returns the same preferences store, so the field still
		// refers to the file just written.
		preferences = getSharedPreferences("preferencias_publicar.com", Context.MODE_PRIVATE);
		
		// Must follow setContentView because setupGUI finds every entry by id in the inflated
		// layout; before it, each lookup would return null and the listener calls would throw.
		setupGUI();

		// Configuracion de AppMeasurement
		appMeasurement = new AppMeasurement(getApplication());

		// All tracker fields are set here in one place before any tracking call; debugTracking set
		// to true turns on debug output for each request.
		appMeasurement.account = TRACKING_ACCOUNT;
		appMeasurement.currencyCode = "USD";
		appMeasurement.prop29 = "spa";
		appMeasurement.debugTracking = true;
		appMeasurement.trackingServer = TRACKING_SERVER;

		// *** Ad Banner ***//

		// Create a standard ad view and start a request.
		adView = new AdView(this);
		// Size and unit id are set before loadAd, as the ads library needs both before a request
		// can be made.
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_STANDARD_BANNER);

		LinearLayout admap = (LinearLayout) findViewById(R.id.admap);
		// The banner lives inside the admap layout from buscador, so that container must exist in
		// the layout or addView throws.
		admap.addView(adView);

		// The emulator and the listed hashed device are registered as test devices, so requests
		// from them receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		adView.loadAd(adRequest);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Builds a 1000 ms translation from y = -200 to y = 0, so on each resume the field holds a
		// slide-down into place that replaces the one built in setupGUI.
		startAnimationCar(0, 0, -200, 0);

	}

	@Override
	public void onClick(View v) {

		// One intent is prepared before the switch for every click; only the entry cases send it,
		// while the info and btntab1 cases start their own intents and leave it unused.
		Intent i = new Intent(getApplicationContext(), CercaDeMi.class);
		// Every CercaDeMi launch from this screen carries "gps" = true; only the
		// "search_criterial" extra differs between entries.
		i.putExtra("gps", true);

		switch (v.getId()) {

		case R.id.imageButtonInfo:
			
			Intent startInfoView = new Intent(getApplicationContext(),
					Info.class);
			
			startActivity(startInfoView);

			break;

		case R.id.linearLayoutAlls:
			// An empty criterion is what the all-entries option sends, in place of a specific
			// code.
			i.putExtra("search_criterial", "");
			super.startActivity(i);
			break;

		case R.id.linearLayoutCorpbanca:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_CORPBANCA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutATH:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_ATH);
			super.startActivity(i);
			break;

		case R.id.linearLayoutAgrario:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_AGRARIO);
			super.startActivity(i);
			break;

		case R.id.linearLayoutAvVillas:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_AVVILLAS);
			super.startActivity(i);
			break;

		case R.id.linearLayoutBCSC:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_CAJASOCIAL);
			super.startActivity(i);
			break;

		case R.id.linearLayoutBogota:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_BOGOTA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutOccidente:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_OCCIDENTE);
			super.startActivity(i);
			break;

		case R.id.linearLayoutFalabella:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_FALABELLA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutFinamerica:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_FINAMERICA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutGNB:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_SUDAMERIS);
			super.startActivity(i);
			break;

		case R.id.linearLayoutHelm:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_HELM);
			super.startActivity(i);
			break;

		case R.id.linearLayoutHSBC:
			// Unlike the other entries, this one passes a literal code string rather than an
			// IntentConstants field.
			i.putExtra("search_criterial", "16092826");
			super.startActivity(i);
			break;

		case R.id.linearLayoutPopular:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_POPULAR);
			super.startActivity(i);
			break;

		case R.id.linearLayoutBancolombia:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_BANCOLOMBIA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutBBVA:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_BBVA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutCitiBank:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_CITIBANK);
			super.startActivity(i);
			break;

		case R.id.linearLayoutColpatria:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_COLPATRIA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutDavivienda:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_DAVIVIENDA);
			super.startActivity(i);
			break;

		case R.id.linearLayoutServibanca:
			i.putExtra("search_criterial", IntentConstants.FINAL_CODE_SERVIBANCA);
			super.startActivity(i);
			break;	
			
			
			// Opens ConfigCityView with no extras, so that screen gets nothing from this one.
			case R.id.btntab1:
				
				Intent cambiarUbicacion = new Intent(getApplicationContext(),ConfigCityView.class);
				startActivity(cambiarUbicacion);
				
				
	                break;


		default:
			break;
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Starts as null so that any id other than WAITING falls through and returns null.
		ProgressDialog dialog = null;

		switch (id) {

		case WAITING:

			dialog = new ProgressDialog(this);
			dialog.setTitle("");
			dialog.setMessage(getResources().getString(
					R.string.esperar));
			// Indeterminate, so it shows a spinner with no progress value; cancelable lets the
			// back key dismiss it, and the cancel listener does nothing further, so cancelling
			// only closes the dialog.
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

						}
					});

			break;

		default:
			break;

		}

		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

	}

	private void setupGUI() {

		imageButtonInfo = (ImageButton) findViewById(R.id.imageButtonInfo);
		// Each cast assumes the matching layout id is a LinearLayout; a different view type there
		// would throw ClassCastException at startup.
		linearLayoutATH = (LinearLayout) findViewById(R.id.linearLayoutATH);
		linearLayoutAgrario = (LinearLayout) findViewById(R.id.linearLayoutAgrario);
		linearLayoutAvVillas = (LinearLayout) findViewById(R.id.linearLayoutAvVillas);
		linearLayoutBCSC = (LinearLayout) findViewById(R.id.linearLayoutBCSC);
		linearLayoutBancolombia = (LinearLayout) findViewById(R.id.linearLayoutBancolombia);
		linearLayoutBogota = (LinearLayout) findViewById(R.id.linearLayoutBogota);
		linearLayoutOccidente = (LinearLayout) findViewById(R.id.linearLayoutOccidente);
		linearLayoutFalabella = (LinearLayout) findViewById(R.id.linearLayoutFalabella);
		linearLayoutFinamerica = (LinearLayout) findViewById(R.id.linearLayoutFinamerica);
		linearLayoutGNB = (LinearLayout) findViewById(R.id.linearLayoutGNB);
		linearLayoutHelm = (LinearLayout) findViewById(R.id.linearLayoutHelm);
		linearLayoutHSBC = (LinearLayout) findViewById(R.id.linearLayoutHSBC);
		linearLayoutPopular = (LinearLayout) findViewById(R.id.linearLayoutPopular);
		linearLayoutBancolombia = (LinearLayout) findViewById(R.id.linearLayoutBancolombia);
		linearLayoutBBVA = (LinearLayout) findViewById(R.id.linearLayoutBBVA);
		linearLayoutCitiBank = (LinearLayout) findViewById(R.id.linearLayoutCitiBank);
		linearLayoutColpatria = (LinearLayout) findViewById(R.id.linearLayoutColpatria);
		linearLayoutDavivienda = (LinearLayout) findViewById(R.id.linearLayoutDavivienda);
		linearLayoutCorpbanca = (LinearLayout) findViewById(R.id.linearLayoutCorpbanca);
		linearLayoutServibanca = (LinearLayout) findViewById(R.id.linearLayoutServibanca);
		linearLayoutAlls = (LinearLayout) findViewById(R.id.linearLayoutAlls);

		linearLayoutATH.setOnClickListener(this);
		linearLayoutAgrario.setOnClickListener(this);
		linearLayoutAvVillas.setOnClickListener(this);
		linearLayoutBCSC.setOnClickListener(this);
		linearLayoutBancolombia.setOnClickListener(this);
		linearLayoutBogota.setOnClickListener(this);
		linearLayoutOccidente.setOnClickListener(this);
		linearLayoutFalabella.setOnClickListener(this);
		linearLayoutFinamerica.setOnClickListener(this);
		linearLayoutGNB.setOnClickListener(this);
		linearLayoutHelm.setOnClickListener(this);
		linearLayoutHSBC.setOnClickListener(this);
		linearLayoutPopular.setOnClickListener(this);
		linearLayoutBancolombia.setOnClickListener(this);
		linearLayoutBBVA.setOnClickListener(this);
		linearLayoutCitiBank.setOnClickListener(this);
		linearLayoutColpatria.setOnClickListener(this);
		linearLayoutDavivienda.setOnClickListener(this);
		linearLayoutCorpbanca.setOnClickListener(this);
		linearLayoutServibanca.setOnClickListener(this);
		linearLayoutAlls.setOnClickListener(this);

		// Builds a 1000 ms translation from y = 0 to y = -200; onResume, which runs after
		// onCreate, then replaces it in moveUpDown with the reverse movement.
		startAnimationCar(0, 0, 0, -200);
		shake = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		magnify = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scale);
		imageButtonInfo.setOnClickListener(this);

		linearLayoutBancolombia.setOnClickListener(this);

	}

	/**
	 * Arguments follow the TranslateAnimation constructor order (from x, to x, from y, to y),
	 * measured in pixels relative to the view's own position.
	 */
	private void startAnimationCar(int xFrom, int xTo, int yFrom, int yTo) {

		// desde (xFrom, yFrom) hasta (xTo, yTo)
		moveUpDown = new TranslateAnimation(xFrom, xTo, yFrom, yTo);
		moveUpDown.setDuration(1000);
		// setFillAfter keeps the view at the end position once the animation is done, and the
		// accelerate-decelerate interpolator starts and ends the movement slowly.
		moveUpDown.setFillAfter(true);
		moveUpDown.setInterpolator(new AccelerateDecelerateInterpolator());

	}

	private boolean haveInternet() {

		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// getNetworkInfo returns null for a network type the device does not support, which is why
		// each result is null-checked before isConnected.
		NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		NetworkInfo mobile = connec
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// True when either network is connected, e.g. a device without Wi-Fi (wifi null) but with
		// mobile data connected returns true; false when neither is connected or both are absent.
		if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
			// hay conexion a internet
			return true;
		} else {
			// no hay conexion a internet
			return false;
		}

	}

}
