package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AMap search SDK: one page of a search's points of interest. */
public class PoiResult {

	private final ArrayList<PoiItem> pois;

	PoiResult(List<PoiItem> pois) {
		this.pois = new ArrayList<PoiItem>(pois);
	}

	public ArrayList<PoiItem> getPois() {
		return pois;
	}
}
