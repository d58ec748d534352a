package com.amap.api.maps;

/** Stand-in for the AMap map SDK: which controls the map shows; it draws none, so none is kept. */
public class UiSettings {

	public void setMyLocationButtonEnabled(boolean enabled) {
	}

	public void setScaleControlsEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}
}
