package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/** Stand-in for the AMap map SDK: a marker on the map; one pinned to a pixel keeps to that pixel as the camera moves. */
public class Marker {

	private final AMap map;
	private final String title;
	private final boolean draggable;
	private LatLng position;
	private int[] pixels;
	private String snippet;
	private BitmapDescriptor icon;
	private float rotateAngle;

	public Marker(AMap map, MarkerOptions options, LatLng position) {
		this.map = map;
		this.position = position;
		title = options.title;
		snippet = options.snippet;
		icon = options.icon;
		draggable = options.draggable;
	}

	public LatLng getPosition() {
		return pixels == null ? position : map.fromScreenLocation(pixels[0], pixels[1]);
	}

	public void setPositionByPixels(int x, int y) {
		pixels = new int[] { x, y };
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setRotateAngle(float rotateAngle) {
		this.rotateAngle = rotateAngle;
	}

	/** No info window is drawn, so there is none to hide. */
	public void hideInfoWindow() {
	}
}
