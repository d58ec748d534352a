package com.amap.api.maps.model;

/** Stand-in for the AMap map SDK: what a new marker shows. */
public class MarkerOptions {

	String title;
	String snippet;
	BitmapDescriptor icon;
	boolean draggable;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}
}
