package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap map SDK: a polygon on the map. */
public class Polygon {

	private final List<LatLng> points;
	private final int fillColor;
	private final int strokeColor;
	private final float strokeWidth;

	public Polygon(PolygonOptions options) {
		points = new ArrayList<LatLng>(options.points);
		fillColor = options.fillColor;
		strokeColor = options.strokeColor;
		strokeWidth = options.strokeWidth;
	}

	/** Whether the point lies inside, by counting the edges a ray from it crosses (even-odd rule). */
	public boolean contains(LatLng point) {
		boolean inside = false;
		for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
			LatLng a = points.get(i);
			LatLng b = points.get(j);
			if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
					&& point.longitude < a.longitude + (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude)) {
				inside = !inside;
			}
		}
		return inside;
	}
}
