package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap map SDK: the corners and colours of a new polygon. */
public class PolygonOptions {

	final List<LatLng> points = new ArrayList<LatLng>();
	int fillColor;
	int strokeColor;
	float strokeWidth;

	public PolygonOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolygonOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public PolygonOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}
}
