// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, the info window, the user's
// location, the centre and zoom, and hands taps (see tap*) to the listeners the app set.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	final List<Marker> markers = new ArrayList<Marker>();
	InfoWindow infoWindow;
	MyLocationData myLocation;
	boolean myLocationEnabled;
	private final UiSettings uiSettings = new UiSettings();
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnMapLongClickListener mapLongClickListener;
	private OnMapStatusChangeListener statusListener;

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker m = options.build(this);
		markers.add(m);
		return m;
	}

	/** The markers on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public void clear() {
		markers.clear();
		infoWindow = null;
	}

	public void setMapStatus(MapStatusUpdate update) {
		animateMapStatus(update);
	}

	/**
	 * The stub changes centre and zoom at once and calls all three status callbacks in a row
	 * before returning, where the Baidu SDK animates the change and reports it over later frames.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		status = new MapStatus(update.target != null ? update.target : status.target,
				update.zoom != null ? update.zoom : status.zoom);
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(status);
			statusListener.onMapStatusChange(status);
			statusListener.onMapStatusChangeFinish(status);
		}
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	/**
	 * The configuration is ignored here, so display mode and custom marker have no effect, unlike
	 * the Baidu SDK, which draws the user's location with them.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
	}

	public MyLocationData getLocationData() {
		return myLocation;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener l) {
		markerClickListener = l;
	}

	public void setOnMapClickListener(OnMapClickListener l) {
		mapClickListener = l;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener l) {
		mapLongClickListener = l;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
		statusListener = l;
	}

	/** A user's tap on a marker. */
	public boolean tapMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** A user's tap on the shown info window. */
	public void tapInfoWindow() {
		if (infoWindow != null && infoWindow.listener != null) {
			infoWindow.listener.onInfoWindowClick();
		}
	}

	/** A user's tap, or long press, on a point of the map. */
	public void tapMap(LatLng point, boolean longPress) {
		if (longPress && mapLongClickListener != null) {
			mapLongClickListener.onMapLongClick(point);
		} else if (!longPress && mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}
}
