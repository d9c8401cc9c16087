package com.galrarix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

/**
 * Esta clase es la encargada de mostrar la ruta que se debe tomar para
 * poder llegar a un destino.
 * 
 * Esta clase requiere recibir los valores de latitud y longitud del
 * anuncio que se va a cargar
 * 
 */

@SuppressLint("SetJavaScriptEnabled")
public class RouteMap extends Activity {
	private WebView webView;

	private LocationManager locationManager;
	private LocationListener locationListener;
	private boolean working;

	/**
	 * Coordinates come as strings in the "latitud" and "longitud" extras and go into the route URL
	 * unchanged.
	 */
	private String latitudAnuncio;
	private String longitudAnuncio;

	private Location userLocation;
	private final int WAITING = 0;

	// Listener de los botones
	private View.OnClickListener onClickButton = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RouteMap.this.finish();
			RouteMap.this.removeDialog(WAITING);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapa_ruta);

		this.initLogic();
		this.initGui();
		// The dialog was already shown in initGui; this call shows the same managed instance.
		this.showDialog(WAITING);
	}

	private void initLogic() {

		// Leemos y guardamos los datos del Bundle
		Bundle extras = this.getIntent().getExtras();

		// Both extras are required; with no extras at all getExtras returns null and this line
		// throws.
		this.latitudAnuncio = extras.getString("latitud");
		this.longitudAnuncio = extras.getString("longitud");

		// Indicamos que el mapa se esta cargando
		working = true;
	}

	private void initGui() {
		// Mostrar dialogo bloqueante
		this.showDialog(WAITING);
		
		webView = (WebView) RouteMap.this.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);

		// Obtenemos la Localizacion del usuario
		this.getGPSLocation();

		// Lanzamos el locationManager para que obtenga la localizacion del
		// usuario por GPS y Red (Se el pasa el listener)
		this.locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, this.locationListener); 
		
		// Both providers feed one listener; the first fix turns working off and removes the
		// updates, so only one route is opened, and this screen then finishes.
		this.locationManager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER, 0, 0, this.locationListener);
	}

	private void setUserLocation(Location userLocation) {
		this.userLocation = userLocation;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialog progress;

		switch (id) {

		case WAITING:
			progress = new ProgressDialog(this);
			progress.setTitle("");
			progress.setMessage(getResources().getString(R.string.esperar));
			dialog = progress;

			progress.setIndeterminate(true);
			// Cancelling closes the dialog and stops the location updates: no route is opened.
			progress.setCancelable(true);

			progress.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					locationManager.removeUpdates(locationListener);
				}
			});
			break;

		}
		return dialog;
	}

	private void getGPSLocation() {
		locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
		// Definimos el Location Listener

		locationListener = new LocationListener() {

			@Override
			public void onLocationChanged(Location location) {
				// Se activa cuando hay un nuevo cambio de localizacion
				RouteMap.this.setUserLocation(location);

				// Hay una nueva localizacion
				if (RouteMap.this.working) {

					// Ya no se necesitan mas actualizaciones
					locationManager.removeUpdates(locationListener);
					working = false;
				
				// Runs only for the fix that turned working off, so a single route is opened.
				try {
					// saddr is the device position, daddr the ad's coordinates; hl=es-CO asks for
					// Spanish (Colombia).
					String url = "http://maps.google.com/maps?&saddr=" +  userLocation.getLatitude() + "," + userLocation.getLongitude() + "&daddr=" + latitudAnuncio + "," + longitudAnuncio + "&hl=es-CO"; 

					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=com.waze&hl=es_419"));
					startActivity(intent);
				}
				RouteMap.this.finish();
				}

				RouteMap.this.removeDialog(WAITING);
			}

			@Override
			public void onProviderDisabled(String provider) {
				// Se activa cuando el usuario desactiva el GPS desde su
				// dispositivo.
			}

			@Override
			public void onProviderEnabled(String provider) {
				// Se activa cuando el usuario activa el GPS desde su
				// dispositivo.

			}

			@Override
			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				// Se activa cuando cambia el estado del proveedor.

			}

		};
	}

	@Override
	protected void onDestroy() {
		// Updates still requested when the screen goes (no fix came) are removed with it.
		locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}
}
