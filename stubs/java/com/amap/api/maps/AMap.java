package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK: the map behind a MapView. It keeps the camera, markers and
 * polygons, and with my-location on it centres the camera on each fix its LocationSource reports.
 */
public class AMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<Polygon> polygons = new ArrayList<Polygon>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
	private OnCameraChangeListener cameraChangeListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType;

	private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (myLocationEnabled) {
				moveTo(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom);
			}
		}
	};

	AMap(MapView view) {
		this.view = view;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(options);
		polygons.add(polygon);
		return polygon;
	}

	/** The marker stands at the camera target until it is moved. */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options, camera.target);
		markers.add(marker);
		return marker;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
		if (myLocationEnabled && source != null) {
			source.activate(myLocationListener);
		}
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/** Turning it on activates the location source, turning it off deactivates it. */
	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled) {
			return;
		}
		myLocationEnabled = enabled;
		if (locationSource != null) {
			if (enabled) {
				locationSource.activate(myLocationListener);
			} else {
				locationSource.deactivate();
			}
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void moveCamera(CameraUpdate update) {
		moveTo(camera.target, update.zoom);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	/** The point under a pixel of the map view (Web Mercator, 256-pixel tiles at zoom 0). */
	public LatLng fromScreenLocation(int x, int y) {
		double radius = 256 * Math.pow(2, camera.zoom) / (2 * Math.PI);
		double px = Math.toRadians(camera.target.longitude) * radius + x - view.getMeasuredWidth() / 2.0;
		double py = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2)) * radius
				- (y - view.getMeasuredHeight() / 2.0);
		return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(py / radius)) - Math.PI / 2), Math.toDegrees(px / radius));
	}

	/** Moves the camera at once, then tells the camera listener. */
	void moveTo(LatLng target, float zoom) {
		camera = new CameraPosition(target, zoom);
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(camera);
			cameraChangeListener.onCameraChangeFinish(camera);
		}
	}

	void clear() {
		markers.clear();
		polygons.clear();
	}
}
