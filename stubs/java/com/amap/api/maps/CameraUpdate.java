package com.amap.api.maps;

/** Stand-in for the AMap map SDK: a camera move, made by CameraUpdateFactory. */
public class CameraUpdate {

	final float zoom;

	CameraUpdate(float zoom) {
		this.zoom = zoom;
	}
}
