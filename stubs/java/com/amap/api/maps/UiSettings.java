package com.amap.api.maps;

/** Stand-in for the AMap map SDK: which controls the map shows (it draws none). */
public class UiSettings {

	private boolean myLocationButtonEnabled, scaleControlsEnabled, zoomControlsEnabled, compassEnabled;

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}

	public void setScaleControlsEnabled(boolean enabled) {
		scaleControlsEnabled = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}
}
