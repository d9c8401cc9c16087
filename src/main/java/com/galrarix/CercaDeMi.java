/*
 * Shows search results as markers on a Google map and as a list, and searches again whenever the
 * map camera settles more than 1500 m from the last searched point. onCreate reads the search
 * criterion from the launching intent, builds the views through initGUI (only when a connection
 * exists) and registers the camera listener. Each qualifying camera change calls buscar, which
 * wraps a Consulta in a RestClient and runs CallPublicar in the background. A successful result
 * refills resultados, draws its markers through drawAdvertise and starts an ImageLoader that
 * downloads logos for the list rows. resultados and AllMarkers are index-aligned state shared by
 * the list, the markers and the loader.
 */
package com.galrarix;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarix.constants.Preferencias;
import com.galrarix.pojos.Advertise;
import com.galrarix.pojos.Consulta;
import com.galrarix.utilities.AdvertisesArrayAdapter;
import com.galrarix.utilities.Singleton;
import com.galrarix.wsclient.RestClient;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the list button and as the camera listener of the map
 * fragment.
 */
public class CercaDeMi extends FragmentActivity implements View.OnClickListener, GoogleMap.OnCameraChangeListener {
	private static final String AD_UNIT_STANDARD_BANNER = "YOUR_AD_UNIT_ID";

	private ListView lstResultados;
	private AutoCompleteTextView txtParametro;
	private RelativeLayout resultLayout;
	private RelativeLayout mapLayout;
	private LinearLayout mapBtnsLayout;
	private TextView lblResultados;
	private TextView lblResultadosList;
	private AdvertisesArrayAdapter arrayAdapter;
	private AdView adView;

	// Map
	private GoogleMap mMap;
	/**
	 * Created once in initMapGUI and handed to the list adapter. CallPublicar clears and refills
	 * this list instead of creating a new one, and ImageLoader stores each downloaded logo on its
	 * elements.
	 */
	private ArrayList<Advertise> resultados;
	private RestClient restClient;
	private ImageView btnImageList;

	private String criterio;
	public static int lengthAutoCompleteStr = 0;
	/**
	 * Set at the start of CallPublicar.doInBackground and cleared at the end of onPostExecute.
	 * While it is true, any further CallPublicar returns without querying.
	 */
	private boolean loadingData;
	/**
	 * String forms of the last searched point, written in onCameraChange.
	 */
	private String LatServicios;
	private String LonServicios;
	private String categoria;

	private int cantidadTotalResultados;

	private ImageLoader imageLoader;
	private boolean loadingImages;
	private Consulta consulta;

	private SharedPreferences preferences;

	private Location userLocation;
	private Singleton singleton;
	private boolean isWorkingGPS = true;
	/**
	 * Dialog ids passed to showDialog and removeDialog and matched in onCreateDialog.
	 */
	private final int WAITING = 0;
	private final int LOCATING_GPS = 1;
	private Animation shake;
	/**
	 * Written by formatCoordinates: the last parsed coordinates in millionths of a degree, so 4.5
	 * becomes 4500000.
	 */
	private int latitud;


	private int longitud;
	private OrientationEventListener myRotation;
	private boolean firstLocation = true;

	/**
	 * True while the map view shows and false while the list shows. onClick, onBackPressed and the
	 * list item handler keep it in step with the layouts' visibility.
	 */
	private boolean estaEnMapa = true;
	/**
	 * Comes from the same map fragment as mMap, but is set only when initGUI finds a connection.
	 * All markers, camera moves and clears go through this reference.
	 */
	private GoogleMap mapa;
	private LocationManager locationManager;
	private Drawable actualPositionIndicador;
	double latitude;
	double longitude;

	private Drawable indicador;

	/**
	 * The last point searched. Both coordinates are 0.0 until the first search, and each query
	 * sends them as text.
	 */
	private double Latitud;

	private double Longitud;

	/**
	 * Holds one entry per result at the same index, with a marker or null.
	 */
	private List<Marker> AllMarkers = new ArrayList<Marker>();
	private LocationListener locationListener;
	protected boolean isRouteDisplayed() {

		return false;

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cerca_de_mi);
		

	
		
		// The launching intent must carry extras. The same criterion is reused for every search
		// that a camera move triggers.
		criterio = getIntent().getExtras().getString("search_criterial");
		// initGUI runs before setUpMapIfNeeded, so mapa, resultados and the views that buscar
		// touches exist before the camera listener is registered.
		initGUI();
		setUpMapIfNeeded();
		// The banner is built in code, added to the admap2 layout, and loads on its own, apart
		// from the map and the searches.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_STANDARD_BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.admap2);
		layout.addView(adView);
		
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
    adView.loadAd(adRequest);
		
	}

	private void setUpMapIfNeeded() {
		// The map is looked up only once. If getMap yields null, no camera listener is set, and no
		// search ever runs.
		if (mMap == null) {
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
					.getMap();
			// Verificar que se haya creado el mapa
			if (mMap != null) {
				setUpMap();
			}
		}
	}
	private void setUpMap() {
		mMap.setOnCameraChangeListener(this);
	}
	
	@Override
	public void onCameraChange(CameraPosition position) {
		// These Locations exist only for distanceTo, which returns metres between the camera
		// target and the last searched point.
		Location posicionCamara = new Location("");
		posicionCamara.setLatitude(position.target.latitude);
		posicionCamara.setLongitude(position.target.longitude);
		
		Location posicionBuscada=new Location("");
		posicionBuscada.setLatitude(Latitud);
		posicionBuscada.setLongitude(Longitud);
		
		float distancia = posicionCamara.distanceTo(posicionBuscada);
		// Latitud and Longitud start at 0.0, so the first camera change is always more than 1500 m
		// away and triggers a search. After that, a new search runs only when the camera target
		// moves more than 1500 m from the last searched point. Without the views that initGUI sets
		// up when it finds a connection (mapa among them), there is no search.
		if(distancia > 1500 && mapa != null){
			
			Latitud = position.target.latitude;
			Longitud = position.target.longitude;
			LatServicios = String.valueOf(Latitud);
			LonServicios = String.valueOf(Longitud);
			// The city passed is fixed. The search point reaches the query only through Latitud
			// and Longitud, which buscar reads.
			buscar(criterio, "Bogotá");
			
			
		}
		
	}


	@Override
	protected void onResume() {
		super.onResume();
	
	}

	@Override
	protected void onDestroy() {
		// The location listener exists only when initGUI found a connection and registered it, so
		// removal is attempted only then, whatever the connection is now. Any failure is ignored.
		if (locationListener != null) {
			try {
				locationManager.removeUpdates(locationListener);
			
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// estaEnMapa is cleared while the list shows: back then returns to the map, and on the map
		// it finishes the activity.
		if (!estaEnMapa) {
			mapLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			estaEnMapa = true;
		} else {
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}




	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnMapList:
			// This button only switches from the map to the list. The back key or a list click
			// switches back.
			if (mapLayout.getVisibility() == View.VISIBLE) {
				mapLayout.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
				estaEnMapa = false;
			} // fin if

			break;
		} // fin switch
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		ProgressDialog dialog = null;

		// WAITING is the id CallPublicar passes to showDialog and removeDialog.
		// removeDialog discards the instance, so the next show builds it again.
		switch (id) {
		case WAITING:
			// Cancelling only closes the dialog. The listener is empty, so a running search goes
			// on.
			dialog = new ProgressDialog(this);
			dialog.setTitle("");
			dialog.setMessage(getResources().getString(R.string.esperar));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					;
				}
			});
			break;
		case LOCATING_GPS:
			// Built the same way as WAITING, with the locating message instead.
			dialog = new ProgressDialog(this);
			dialog.setTitle("");
			dialog.setMessage(getResources().getString(R.string.localizando));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					;

				}
			});
			break;
		}
		return dialog;
	}

	public void initGUI() {

		// Without a connection nothing is built: mapa, resultados and the layouts stay null, and
		// onCameraChange's check on mapa keeps buscar from running.
		if (haveInternet()) {
			initMapGUI();
			// Must follow initMapGUI, which creates resultados, the list that this method hands to
			// the adapter.
			initResultGUI();

			shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
					Toast.LENGTH_LONG).show();
		}
	}

	private void initMapGUI() {
		mapa =((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		mapa.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mapa.getUiSettings().setZoomControlsEnabled(true);
		mapa.getUiSettings().setCompassEnabled(true);
		mapa.setMyLocationEnabled(true);
		// The camera starts at a fixed point at zoom 16, before any device location is known.
		CameraUpdate camUpd1 = CameraUpdateFactory.newLatLngZoom(new LatLng(4.680455, -74.062014), 16); 
		mapa.moveCamera(camUpd1);
		LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Location counts as enabled when either the GPS or the network provider is on.
		boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER) || service
				  .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
				
				// Without any location provider, suggest enabling one
				if (!enabled) {
					// With no provider on, the camera moves to a fixed point at the wider zoom 10,
					// and the settings dialog is offered.
					CameraUpdate camUpd11 = CameraUpdateFactory.newLatLngZoom(new LatLng(4.671388,-74.095278), 10); 
					mapa.moveCamera(camUpd11);
				  
				  enableLocation();
				  
				} else{
					mapa.setMyLocationEnabled(true);
					 Criteria criteria = new Criteria();
					 
					 // With empty criteria and enabledOnly true, the best enabled provider is
					 // chosen. If it has no last fix, the network provider's fix is tried, and if
					 // that is also null the camera moves to a fixed point.
					 String provider = service.getBestProvider(criteria, true);
					 Location myLocation = service.getLastKnownLocation(provider);
					 if(myLocation == null){
						 myLocation = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
					 }
					 System.out.print(myLocation);
					 if(myLocation == null){
						 CameraUpdate camUpd11 = CameraUpdateFactory.newLatLngZoom(new LatLng(4.671388,-74.095278), 16); 
							mapa.moveCamera(camUpd11);
					 }
					 else{
						 double latitude = myLocation.getLatitude();
							double longitude = myLocation.getLongitude();
								
								LatLng latLng = new LatLng(latitude, longitude);
								mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
					 }
					
				
				
				}
		
		// The activity opens on the map with the list hidden. The list button and the map buttons
		// stay hidden until a successful CallPublicar shows them.
		mapLayout = (RelativeLayout) findViewById(R.id.MapLayout);
		mapLayout.setVisibility(RelativeLayout.VISIBLE);
		resultLayout = (RelativeLayout) findViewById(R.id.ResultLayout);
		resultLayout.setVisibility(RelativeLayout.GONE);
		
        lblResultados =(TextView) findViewById(R.id.lblResultados);
		lblResultadosList =(TextView) findViewById(R.id.lblResultadosList);
		btnImageList = (ImageView) findViewById(R.id.btnMapList);
		btnImageList.setVisibility(RelativeLayout.GONE);

		mapBtnsLayout = (LinearLayout) findViewById(R.id.mapBtnsLayout);
		mapBtnsLayout.setVisibility(RelativeLayout.GONE);
		btnImageList.setOnClickListener(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The listener only records the newest fix in userLocation. It neither moves the camera
		// nor starts a search.
		locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				setUserLocation(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		preferences = getSharedPreferences("preferencias_publicar.com", Context.MODE_PRIVATE);
		// A minimum time of 0 and a minimum distance of 0 ask both providers for every update.
		// Both stay registered until onDestroy removes the listener.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
				locationListener);
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
				locationListener);
		// This may be null until the first fix reaches the listener.
		userLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		resultados = new ArrayList<Advertise>();
		resultados.clear();
	}
	
	public void enableLocation(){
		// Builds a dialog from config_dialog. The save button opens the system location settings
		// and closes the dialog, and the cancel button only closes it.
		final Dialog dialogo = new Dialog(this);
		dialogo.setContentView(R.layout.config_dialog);
		dialogo.setTitle(R.string.mejorexperiencia);		
		TextView text = (TextView) dialogo.findViewById(R.id.text);
		text.setText("Para tener una mejor experiencia Gurú te recomienda activar:  Ubicación determinada por redes");
		Button btnCancelar = (Button) dialogo.findViewById(R.id.btncancelar);
		Button btnGuardar = (Button) dialogo.findViewById(R.id.btnguardar);
		btnGuardar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent( android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
				 dialogo.dismiss();
			}
		});
		
		btnCancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				 dialogo.dismiss();
			}
		});
		
		dialogo.show();
	}
	private void initResultGUI() {

		lstResultados = (ListView) findViewById(R.id.lstResultados);

		Display display = getWindowManager().getDefaultDisplay();
		// The screen height is passed to the adapter. The annotation silences the deprecation
		// warning for getHeight.
		@SuppressWarnings("deprecation")
		int height = display.getHeight();
		display.getWidth();

		preferences = getSharedPreferences("preferencias_publicar.com", Context.MODE_PRIVATE);
		
		// The adapter receives the shared resultados list, the screen height and the same
		// preferences file that buscar reads.
		arrayAdapter = new AdvertisesArrayAdapter(getApplicationContext(), resultados, height, preferences, getApplication(),"branch_with_filter");

		lstResultados.setAdapter(arrayAdapter);
		
		lstResultados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
			// The result's coordinates are parsed again here to centre the map on it at zoom 16
			// before switching back to the map view; a result without them only shows the map.
			Advertise a =(Advertise) lstResultados.getItemAtPosition(position);	
			if (formatCoordinates(position)) {
			mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(a.getLatitud()), Double.parseDouble(a.getLongitud())), 16));
			
			// The marker at this position belongs to the clicked result: drawAdvertise keeps
			// AllMarkers aligned with resultados.
			AllMarkers.get(position).showInfoWindow();
			}
			mapLayout.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
			estaEnMapa = true;
			}
		});

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Enter is consumed here, and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			}
		else {
			return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	// **************************************************************************************
	// Interface
	// **************************************************************************************

	private void setUserLocation(Location location) {
		userLocation = location;
	}

	/**
	 * Adds a marker for result i when its coordinates parse, and otherwise stores a null
	 * placeholder. CallPublicar calls this with i equal to the last index, just after adding that
	 * result and after clearing AllMarkers, so add(i, ...) always appends.
	 */
	public void drawAdvertise(int i) {
		if (formatCoordinates(i)) {
			Double latitude  = Double.parseDouble(resultados.get(i).getLatitud());
			Double longitude = Double.parseDouble(resultados.get(i).getLongitud());
			LatLng point = new LatLng(latitude, longitude);
			// Inserting at index i keeps AllMarkers aligned with resultados (a result without
			// coordinates holds null there). The list click handler relies on this by reading the
			// marker at the clicked row's position.
			AllMarkers.add(i, mapa.addMarker(new MarkerOptions()
	        .position(point).title(resultados.get(i).getName())
	        .snippet(resultados.get(i).getDireccion())
	        .icon(BitmapDescriptorFactory.fromResource(R.drawable.indicador))));	
	    // Both listeners are set again for every marker drawn. Each call replaces the previous,
	    // equivalent listener, so one handler serves all markers.
	    mapa.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				showDialog(WAITING);
				// Markers are matched to results by their address (the snippet)
				 String direccionMarcador = marker.getSnippet().intern();
				 
				for(int i=0; i < resultados.size(); i++){
				Advertise sitio = resultados.get(i);
				String direccionSitio = sitio.getDireccion().intern();
				
				if(direccionMarcador == direccionSitio){
					
					 Advertise selectedAdvertise = resultados.get(i);
					 Intent rutaIntent = new Intent(getApplicationContext(),RouteMap.class);
						rutaIntent.putExtra("latitud", selectedAdvertise.getLatitud());
						rutaIntent.putExtra("longitud", selectedAdvertise.getLongitud());
						
						startActivity(rutaIntent);
								}
			}
				removeDialog(WAITING);
			}
		});
	    
	    // Returning null from getInfoWindow keeps the map's default frame and makes it call
	    // getInfoContents, which fills markerpersonalized with the marker's title (the name) and
	    // snippet (the address).
	    mapa.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
			
			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}
			
			@Override
			public View getInfoContents(Marker marker) {
					 View myContentsView = getLayoutInflater().inflate(
							 R.layout.markerpersonalized, null);
					 		TextView tvNombre = ((TextView) myContentsView.findViewById(R.id.nombre));
					 		tvNombre.setText(marker.getTitle());
					 		TextView tvDireccion   = ((TextView) myContentsView.findViewById(R.id.direccion));
					 		tvDireccion.setText(marker.getSnippet());
					 		

					 	return myContentsView;
				}
		});
		} else {
			AllMarkers.add(i, null);
		}
		// The WAITING dialog that CallPublicar showed closes as soon as the first result is drawn,
		// whether or not it had coordinates.
		removeDialog(WAITING);

		
		
	}
	
	/**
	 * Returns true only when both coordinate strings parse. A null string or non-numeric text
	 * throws, and the method returns false. As a side effect it stores the scaled integers, so
	 * "2.25" becomes 2250000.
	 */
	private boolean formatCoordinates(int i) {
		boolean estado = true;
		try {

	
			Double latitude  = Double.parseDouble(resultados.get(i).getLatitud())*1E6;
			Double longitude = Double.parseDouble(resultados.get(i).getLongitud())*1E6;

			latitud  = latitude.intValue();
			longitud = longitude.intValue();
			
			
			
		} catch (Exception e) {
			estado = false;
			e.printStackTrace();
		}
		return estado;
	}

	// **************************************************************************************
	// Servicios Publicar
	// **************************************************************************************

	private boolean haveInternet() {

		ConnectivityManager connec = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// This is true when either Wi-Fi or mobile data is connected; a device without one of them
		// has no NetworkInfo for it.
		return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
	}

private void buscar(String criterial, String city) {

		// Both button groups stay hidden during a search. Only a successful CallPublicar shows
		// them again.
		btnImageList.setVisibility(View.GONE);
		mapBtnsLayout.setVisibility(View.GONE);

				// An empty city builds no Consulta and sends no request. Only the shake animation
				// is loaded.
				if (city.length() > 0) {
					consulta = new Consulta();
					consulta.setGpsCall(true);
					consulta.setCriterio(criterial);
					consulta.setCiudad(city);
					consulta.setPais(Preferencias.COLOMBIA);
					consulta.setPageName("Cerca de Mí");
					consulta.setPaisName(preferences.getString("paisName", "Colombia"));
					try{
						// Concatenation turns the double into text, so a point never searched is
						// sent as "0.0".
						consulta.setLatitud(""+Latitud);
						consulta.setLongitud(""+Longitud);
							}catch (Exception e) {
						e.printStackTrace();
					}
					// Each search gets a new RestClient around its Consulta. CallPublicar reads
					// the field, so it uses the client created most recently.
					restClient = new RestClient(consulta, preferences);

					Log.d("Errores", "Pagina: " + consulta.getPage());

					callWebService();
				} else {
					AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
				}
			}
			

	private void callWebService() {

		// The connection is checked again here, because it may have dropped since initGUI ran.
		if (haveInternet()) {
			// AsyncTasks run one at a time, so a running ImageLoader would hold this search back.
			if (imageLoader != null) {
				imageLoader.cancel(true);
			}
			CallPublicar callPublicar = new CallPublicar();
			callPublicar.execute();
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
					Toast.LENGTH_LONG).show();
		}
	}

	private class ImageLoader extends AsyncTask<Void, Bitmap, Void> {

		/**
		 * The index of the first result whose logo is downloaded.
		 */
		private int indice = 0;

		public ImageLoader(int indice) {
			this.indice = indice;
		}

		@Override
		protected Void doInBackground(Void... params) {
			loadingImages = true;
			URL imageURL;
			HttpURLConnection conn;
			InputStream is;
			Bitmap image;

			int cantidadImagenes = resultados.size();

			// Downloads start at the index given to the constructor. The loop stops early once
			// loadingImages is false or a new search has cancelled this loader.
			for (int i = indice; i < cantidadImagenes && loadingImages && !isCancelled(); i++) {

				try {
					// A failure on one logo is logged by the catches below, and the loop moves on
					// to the next index.
					imageURL = new URL(resultados.get(i).getLogo());

					conn = (HttpURLConnection) imageURL.openConnection();
					conn.setDoInput(true);
					conn.connect();

					is = conn.getInputStream();

					// decodeStream yields null when the bytes are not an image, and that null is
					// what gets stored on the result.
					image = BitmapFactory.decodeStream(is);
					is.close();
					conn.disconnect();

					// The bitmap is stored on its result, at index i, before the UI thread redraws.
					resultados.get(i).setImagen(image);
					publishProgress(image);

				} catch (MalformedURLException e) {
					Log.i("La advertise " + resultados.get(i).getName(),
							"No posee una imagen valida - " + resultados.get(i).getLogo());
				} catch (IOException e) {
					Log.i(resultados.get(i).getName(), "Error descargando la imagen");
					e.printStackTrace();
				} catch (NullPointerException e) {
					Log.i(resultados.get(i).getName(), "No posee una imagen");
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Bitmap... bitmap) {
			super.onProgressUpdate(bitmap);

		
			try {
				if (arrayAdapter.getCount() > 0) {
					arrayAdapter.notifyDataSetChanged();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private class CallPublicar extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Written in doInBackground on the worker thread and read in onPostExecute on the UI
		 * thread.
		 */
		private ArrayList<Advertise> currentResults;

		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the query, so the WAITING dialog is up while the
			// request runs.
			showDialog(WAITING);
		}

		@Override
		protected Boolean doInBackground(Void... params) {

			boolean flag = false;

			// Only one search can run at a time. If another is still loading, this returns null,
			// and onPostExecute leaves the map, the toast and loadingData to that search.
			if (!loadingData) {
				loadingData = true;

				// The network call runs here, off the UI thread. A null or empty result makes the
				// task return false.
				currentResults = restClient.callWebService();

				if (currentResults != null) {
					if (currentResults.size() > 0) {
						cantidadTotalResultados = restClient.getCantidadTotalResultados();
						flag = true;
					}
				}
			} else {
				return null;
			}

			return flag;
		}

		@Override
		protected void onPostExecute(Boolean flag) {
			if (flag == null) {
				return;
			}
			if (flag) {
				btnImageList.setVisibility(View.VISIBLE);
				mapBtnsLayout.setVisibility(View.VISIBLE);
			
				// Old markers are removed from the map and AllMarkers is emptied before the loop,
				// so the index alignment restarts at 0.
				resultados.clear();
				
				int cantidadResultados = currentResults.size();
				mapa.clear();
				AllMarkers.clear();
				for (int i = 0; i < cantidadResultados; i++) {
					resultados.add(currentResults.get(i));
					drawAdvertise(resultados.size()-1);
				}
				removeDialog(WAITING);
				// Both labels show the total that the client reports, followed by the fixed text.
				lblResultados.setText(restClient.getCantidadTotalResultados() + " "
						+ getResources().getString(R.string.cantidad_resultados) + " Cajeros Cerca de mí ");
				lblResultadosList.setText(restClient.getCantidadTotalResultados() + " "
						+ getResources().getString(R.string.cantidad_resultados) + " Cajeros Cerca de mí ");
								categoria = restClient.getCategoria();
				// Cargamos las imagenes, from the first of the new results
				imageLoader = new ImageLoader(0);
				imageLoader.execute();
			
				
			} else {
				// With no results, only the markers leave the map. resultados, AllMarkers and the
				// list still hold the previous search.
				mapa.clear();
				removeDialog(WAITING);
				Toast.makeText(getApplicationContext(),
						"No se encontraron resultados para la búsqueda.", Toast.LENGTH_SHORT).show();
			}

			// Reached on both the true and the false paths, which lets the next search run. The
			// null path returned above and leaves this flag to the search that is still running.
			loadingData = false;

		}

	}
}
