package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps renderer: it draws no map. It keeps the camera and the markers,
 * reports a camera move to the camera listener later on the main thread, as a real map does once
 * the camera settles, and shows a marker's info window from the InfoWindowAdapter inside the map
 * fragment's view, at its own size and centred, over the marker the camera is centred on, where
 * a tap on it reaches the info-window listener.
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final SupportMapFragment fragment;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
	private boolean cameraReportPending;
	private OnCameraChangeListener cameraListener;
	private OnInfoWindowClickListener infoWindowListener;
	private InfoWindowAdapter infoWindowAdapter;
	private View infoWindow;

	GoogleMap(SupportMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The type is ignored; a real map changes its tiles.
	 */
	public void setMapType(int type) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Ignored; the real map throws SecurityException without location permission.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	/** Moves at once; moves made before the report runs are reported once, at their end. */
	public void moveCamera(CameraUpdate update) {
		camera = update.position;
		if (!cameraReportPending) {
			cameraReportPending = true;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					cameraReportPending = false;
					if (cameraListener != null) {
						cameraListener.onCameraChange(camera);
					}
				}
			});
		}
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
		showInfoWindowView(null);
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Called by Marker.showInfoWindow: the adapter's window, else its contents, over the map. */
	public void showInfoWindow(final Marker marker) {
		// With no adapter nothing shows here; the real map shows a default window with the title
		// and snippet.
		if (!markers.contains(marker) || infoWindowAdapter == null) {
			return;
		}
		View view = infoWindowAdapter.getInfoWindow(marker);
		// The real map also falls back to its default window when both adapter calls return null.
		if (view == null) {
			view = infoWindowAdapter.getInfoContents(marker);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowListener != null) {
					infoWindowListener.onInfoWindowClick(marker);
				}
			}
		});
		showInfoWindowView(view);
	}

	private void showInfoWindowView(View view) {
		FrameLayout mapView = (FrameLayout) fragment.getView();
		if (infoWindow != null) {
			mapView.removeView(infoWindow);
		}
		infoWindow = view;
		if (view != null) {
			mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}
}
