package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK: makes marker images. */
public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
