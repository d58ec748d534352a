package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK: a marker image, named by its drawable resource. */
public class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
