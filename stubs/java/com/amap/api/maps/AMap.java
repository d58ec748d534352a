package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

/**
 * Stand-in for the AMap map SDK: the map behind a MapView. It keeps the camera, and with
 * my-location on it centres the camera on each fix its LocationSource reports. It draws nothing,
 * so the markers and polygons it makes are the app's to keep.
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
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10);
	private OnCameraChangeListener cameraChangeListener;
	private LocationSource locationSource;
	private boolean myLocationEnabled;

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
		return new Polygon(options);
	}

	/** The marker stands at the camera target until it is moved. */
	public Marker addMarker(MarkerOptions options) {
		return new Marker(this, options, camera.target);
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** No info window is drawn, so none is clicked. */
	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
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

	/** The my-location mark is not drawn, so its type is not kept. */
	public void setMyLocationType(int type) {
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
}
