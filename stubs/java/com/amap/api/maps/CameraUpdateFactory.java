package com.amap.api.maps;

/** Stand-in for the AMap map SDK: makes camera moves. */
public class CameraUpdateFactory {

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate(zoom);
	}
}
