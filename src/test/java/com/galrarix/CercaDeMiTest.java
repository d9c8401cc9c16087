/*
 * Drives CercaDeMi's nearby search under Robolectric. open pins one last-known fix on both the GPS
 * and network providers, opens Buscar, clicks a bank row and builds CercaDeMi from the intent that
 * click started. The search answers on background tasks and shows results only once the main
 * looper runs, so every asynchronous check goes through waitFor or an explicit looper idle.
 * Several checks read CercaDeMi's private fields by name with ReflectionHelpers, so renaming
 * AllMarkers, resultados, mapa, markers, camera or locationListener breaks these tests at run
 * time, not at compile time.
 */
package com.galrarix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarix.pojos.Advertise;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CercaDeMiTest {

	@Before
	public void startTheServiceStandIn() throws Exception {
		// Runs before each test so every search a test opens finds it started; no test here stops
		// it.
		StandInServer.start();
	}

	/**
	 * Polls at most 500 times, 20 ms apart, so about 10 seconds plus idle time. Each round idles
	 * the main looper first so results posted from background tasks get delivered, and the final
	 * assert fails the test if the condition never held.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** A Buscar row's intent, with the device at the map's default point. */
	static CercaDeMi open(int bankRow) {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(4.680455);
		here.setLongitude(-74.062014);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The same fix goes on both providers, so CercaDeMi gets this point whichever provider it
		// asks.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// setupActivity takes Buscar through create, start and resume, so its rows have click
		// listeners before performClick.
		Buscar buscar = Robolectric.setupActivity(Buscar.class);
		buscar.findViewById(bankRow).performClick();
		// The started intent carries the row's bank code and the gps flag checked in ScreensTest;
		// setup runs CercaDeMi through to resumed.
		return Robolectric.buildActivity(CercaDeMi.class, shadowOf(buscar).getNextStartedActivity()).setup().get();
	}

	/** The bank's ATMs in range once the camera report has run the search. */
	static CercaDeMi search(int bankRow) throws InterruptedException {
		CercaDeMi cerca = open(bankRow);
		TextView total = cerca.findViewById(R.id.lblResultados);
		// Any text ends the wait, so a test that expects no results must not call search; it uses
		// open and waits on the toast instead.
		waitFor(() -> total.getText().length() > 0);
		return cerca;
	}

	@Test
	public void findsTheBanksAtmsInRangeNearestFirstAndShowsThemOnTheMapAndTheList() throws Exception {
		CercaDeMi cerca = search(R.id.linearLayoutBancolombia);
		// Markers must be in the same nearest-first order as the list rows, because index i is
		// compared against both.
		List<Marker> markers = ReflectionHelpers.getField(cerca, "AllMarkers");
		ListView list = cerca.findViewById(R.id.lstResultados);
		// Distances rise 1.54, 1.84, 3.30 km, so a change to the sort, the two-decimal format or
		// the "a ... Km" wording fails these rows.
		String[][] expected = { { "Bancolombia Cajero Parque 93", "Calle 93A # 13-24", "a 1.54 Km" },
				{ "Bancolombia Cajero Andino", "Carrera 11 # 82-71", "a 1.84 Km" },
				{ "Bancolombia Cajero Unicentro", "Avenida 15 # 124-30", "a 3.30 Km" } };
		assertEquals(expected.length, markers.size());
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], markers.get(i).getTitle());
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.lblTitulo)).getText().toString());
			assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.lblDireccion)).getText().toString());
			assertEquals(expected[i][2], ((TextView) row.findViewById(R.id.lblDistancia)).getText().toString());
		}
		String total = ((TextView) cerca.findViewById(R.id.lblResultados)).getText().toString();
		// The expected text ends with a space, and the list screen's label must match the map
		// screen's exactly.
		assertEquals("3 resultados: Cajeros Cerca de mí ", total);
		assertEquals(total, ((TextView) cerca.findViewById(R.id.lblResultadosList)).getText().toString());
		assertEquals(View.VISIBLE, cerca.findViewById(R.id.mapBtnsLayout).getVisibility());

		// btnMapList swaps to the list. The first back returns to the map without finishing, and
		// only the second back finishes the activity.
		cerca.findViewById(R.id.btnMapList).performClick();
		assertEquals(View.VISIBLE, cerca.findViewById(R.id.ResultLayout).getVisibility());
		assertEquals(View.GONE, cerca.findViewById(R.id.MapLayout).getVisibility());
		cerca.onBackPressed();
		assertEquals(View.VISIBLE, cerca.findViewById(R.id.MapLayout).getVisibility());
		assertEquals(View.GONE, cerca.findViewById(R.id.ResultLayout).getVisibility());
		assertFalse(cerca.isFinishing());
		cerca.onBackPressed();
		assertTrue(cerca.isFinishing());
	}

	@Test
	public void aBankWithNoAtmInRangeGetsTheNoResultsToast() throws Exception {
		// This row yields nothing near the pinned fix, so the test waits on the no-results toast,
		// not on the results label.
		CercaDeMi cerca = open(R.id.linearLayoutAgrario);
		waitFor(() -> "No se encontraron resultados para la búsqueda.".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(((List<?>) ReflectionHelpers.getField(cerca, "AllMarkers")).isEmpty());
		// Both the activity's own marker list and the map object's markers field must be left
		// empty.
		assertTrue(((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(cerca, "mapa"), "markers")).isEmpty());
	}

	@Test
	public void eachResultGetsItsBanksLogo() throws Exception {
		CercaDeMi cerca = search(R.id.linearLayoutBancolombia);
		// The wait below reads this same list object, so it ends only if CercaDeMi refills that
		// list in place rather than replacing the field.
		List<Advertise> results = ReflectionHelpers.getField(cerca, "resultados");
		// Logos can arrive after the rows, so the test waits until every result has one before
		// checking its 32-pixel width.
		waitFor(() -> results.stream().allMatch(a -> a.getImagen() != null));
		for (Advertise result : results) {
			assertEquals(32, result.getImagen().getWidth());
		}

		Advertise before = results.get(0);
		// A camera move to another point reruns the search. A different object at index 0 shows
		// the list was rebuilt, and the logo condition shows logos load again for the new results.
		cerca.onCameraChange(new CameraPosition(new LatLng(4.7020, -74.0415), 16));
		waitFor(() -> results.size() == 3 && results.get(0) != before && results.stream().allMatch(a -> a.getImagen() != null));
	}

	@Test
	public void aCameraMoveWhileASearchIsLoadingLeavesThatSearchsResults() throws Exception {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// Queues AsyncTask work instead of running it, so the test alone decides when each search
		// executes and in what order.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		CercaDeMi cerca = open(R.id.linearLayoutBancolombia);
		// Idling lets the opening search queue its task before the camera move queues a second
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		cerca.onCameraChange(new CameraPosition(new LatLng(4.7020, -74.0415), 16));
		// Both searches run in queue order before either result is posted, so the two overlap
		// exactly as they would while one is still loading.
		tasks.remove(0).run();
		tasks.remove(0).run();
		// Delivering both results must leave 3 markers on the map and never show any toast,
		// including the no-results one.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ((List<?>) ReflectionHelpers.getField(ReflectionHelpers.getField(cerca, "mapa"), "markers")).size());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutConnectionItSaysSoAndWithoutLocationItOffersTheSettings() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A Wi-Fi-only tablet (no mobile network info), its Wi-Fi off.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
				true, NetworkInfo.State.DISCONNECTED);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// With null mobile info, only the disconnected Wi-Fi decides the connection state, so the
		// camera move must raise the no_internet toast.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		open(R.id.linearLayoutBancolombia).onCameraChange(new CameraPosition(new LatLng(4.6804, -74.062), 16));
		assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

		// Reconnected so this activity gets past the connection check; it is built straight from
		// an intent with a bank code and no gps extra.
		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		ActivityController<CercaDeMi> lost = Robolectric.buildActivity(CercaDeMi.class,
				new Intent(app, CercaDeMi.class).putExtra("search_criterial", "15382374")).setup();
		// The listener is read by field name. It must be registered while the activity lives.
		Object listener = ReflectionHelpers.getField(lost.get(), "locationListener");
		assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(listener));
		// Destroy then runs with Wi-Fi off, and the listener must still be removed afterwards.
		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		lost.destroy();
		assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(listener));

		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// With both providers off, CercaDeMi must show its settings dialog; btnguardar opens the
		// location settings screen and closes the dialog.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		CercaDeMi cerca = open(R.id.linearLayoutBancolombia);
		Dialog dialog = configDialog();
		dialog.findViewById(R.id.btnguardar).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(cerca).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());

		// A second activity under the same conditions: btncancelar only closes the dialog and
		// starts nothing.
		cerca = open(R.id.linearLayoutBancolombia);
		dialog = configDialog();
		dialog.findViewById(R.id.btncancelar).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(cerca).getNextStartedActivity());
	}

	/**
	 * Filters on isShowing so a dialog dismissed earlier in the same test is skipped, and on
	 * btnguardar so only that dialog matches; get() throws if none is showing.
	 */
	private static Dialog configDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		return shown.stream().filter(d -> d.isShowing() && d.findViewById(R.id.btnguardar) != null).findFirst().get();
	}

	@Test
	public void aListRowShowsItsInfoWindowWhichLikeTheRowsRouteButtonOpensRouteMap() throws Exception {
		CercaDeMi cerca = search(R.id.linearLayoutBancolombia);
		ListView list = cerca.findViewById(R.id.lstResultados);
		// The list must be on screen first, so the row click has to switch back to the map.
		cerca.findViewById(R.id.btnMapList).performClick();
		shadowOf(list).performItemClick(1);
		assertEquals(View.VISIBLE, cerca.findViewById(R.id.MapLayout).getVisibility());
		// The camera must centre on row 1's coordinates, 4.6668 and -74.0527, and the info window
		// must show that row's name and address.
		CameraPosition camera = ReflectionHelpers.getField(ReflectionHelpers.getField(cerca, "mapa"), "camera");
		assertEquals(4.6668, camera.target.latitude, 1e-9);
		assertEquals(-74.0527, camera.target.longitude, 1e-9);
		TextView nombre = cerca.findViewById(R.id.nombre);
		assertEquals("Bancolombia Cajero Andino", nombre.getText().toString());
		assertEquals("Carrera 11 # 82-71", ((TextView) cerca.findViewById(R.id.direccion)).getText().toString());

		((View) nombre.getParent()).performClick();
		assertNull(shadowOf(cerca).getDialogById(0));
		Intent route = shadowOf(cerca).getNextStartedActivity();
		assertEquals(RouteMap.class.getName(), route.getComponent().getClassName());
		assertEquals("4.6668", route.getStringExtra("latitud"));
		assertEquals("-74.0527", route.getStringExtra("longitud"));

		// Row 2 is the third result. Its route button's intent is read from the application's
		// shadow rather than the activity's. The extras are compared as strings, so the trailing
		// zero in 4.7020 must survive.
		list.getAdapter().getView(2, null, list).findViewById(R.id.routeBtn).performClick();
		route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RouteMap.class.getName(), route.getComponent().getClassName());
		assertEquals("4.7020", route.getStringExtra("latitud"));
		assertEquals("-74.0415", route.getStringExtra("longitud"));
	}

	@Test
	public void aResultWithoutCoordinatesLeavesTheOtherRowsOnTheirMarkers() throws Exception {
		CercaDeMi cerca = search(R.id.linearLayoutBancolombia);
		ListView list = cerca.findViewById(R.id.lstResultados);
		@SuppressWarnings("unchecked")
		ArrayAdapter<Advertise> rows = (ArrayAdapter<Advertise>) list.getAdapter();
		// Row 3 has no coordinates and is drawn like any other row; row 4 does have coordinates.
		rows.add(new Advertise());
		cerca.drawAdvertise(3);
		Advertise calle170 = new Advertise();
		calle170.setName("Bancolombia Cajero Calle 170");
		calle170.setLatitud("4.7545");
		calle170.setLongitud("-74.0457");
		rows.add(calle170);
		cerca.drawAdvertise(4);

		cerca.findViewById(R.id.btnMapList).performClick();
		// Clicking the row without coordinates still returns to the map. Row 4 must then open its
		// own info window, not one shifted by the missing marker.
		shadowOf(list).performItemClick(3);
		assertEquals(View.VISIBLE, cerca.findViewById(R.id.MapLayout).getVisibility());
		shadowOf(list).performItemClick(4);
		assertEquals("Bancolombia Cajero Calle 170", ((TextView) cerca.findViewById(R.id.nombre)).getText().toString());
	}

	@Test
	public void routeMapOpensTheDirectionsFromTheFirstFixOnly() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RouteMap.class)
				.putExtra("latitud", "4.6668").putExtra("longitud", "-74.0527");
		RouteMap route = Robolectric.buildActivity(RouteMap.class, intent).setup().get();
		assertFalse(route.isFinishing());
		LocationManager locations = (LocationManager) route.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(4.6804);
		fix.setLongitude(-74.062);
		// The first fix must start a view intent whose start address is the fix and whose
		// destination is the intent's extras, and then finish RouteMap.
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		Intent directions = shadowOf(route).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, directions.getAction());
		assertEquals("http://maps.google.com/maps?&saddr=4.6804,-74.062&daddr=4.6668,-74.0527&hl=es-CO", directions.getDataString());
		assertTrue(route.isFinishing());
		// A second fix starts nothing, so directions open from the first fix only.
		shadowOf(locations).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(route).getNextStartedActivity());

		// A fresh RouteMap shows a dialog. Cancelling it must unregister the location listener,
		// and destroying another RouteMap must do the same.
		Robolectric.buildActivity(RouteMap.class, intent).setup();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
		Robolectric.buildActivity(RouteMap.class, intent).setup().destroy();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}
}
