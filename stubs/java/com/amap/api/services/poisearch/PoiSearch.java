package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the AMap search SDK: searches the points of interest in poi.txt beside this class
 * (one city; tab-separated name, address, latitude, longitude, type, province, city, district) by
 * keyword and distance, nearest first.
 */
public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** Keywords joined by '|': a point matches one that is its type or a part of its name. Pages count from 1. */
	public static class Query {

		private final String keywords;
		private int pageNum = 1;
		private int pageSize = 20;

		/** The data covers one city, so the city code narrows nothing. */
		public Query(String keywords, String cityCode) {
			this.keywords = keywords;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}

	/** A circle around a point, its radius in metres. */
	public static class SearchBound {

		private final LatLonPoint center;
		private final int radius;

		public SearchBound(LatLonPoint center, int radius) {
			this.center = center;
			this.radius = radius;
		}
	}

	private static List<String[]> rows;

	private final Query query;
	private SearchBound bound;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void setBound(SearchBound bound) {
		this.bound = bound;
	}

	/** Searches with the bound set now and hands the result to the listener from the main thread's queue. */
	public void searchPOIAsyn() {
		final SearchBound searchBound = bound;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(search(searchBound), 0);
				}
			}
		});
	}

	private PoiResult search(final SearchBound searchBound) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] row : rows()) {
			if (matches(row) && (searchBound == null || distance(searchBound.center, row) <= searchBound.radius)) {
				found.add(row);
			}
		}
		if (searchBound != null) {
			Collections.sort(found, new Comparator<String[]>() {
				@Override
				public int compare(String[] a, String[] b) {
					return Double.compare(distance(searchBound.center, a), distance(searchBound.center, b));
				}
			});
		}
		List<PoiItem> page = new ArrayList<PoiItem>();
		int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
		for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
			String[] row = found.get(i);
			page.add(new PoiItem(row[0], row[1], row[5], row[6], row[7]));
		}
		return new PoiResult(page);
	}

	private boolean matches(String[] row) {
		if (query.keywords == null || query.keywords.length() == 0) {
			return true;
		}
		for (String keyword : query.keywords.split("\\|")) {
			if (keyword.length() > 0 && (row[4].equals(keyword) || row[0].contains(keyword))) {
				return true;
			}
		}
		return false;
	}

	/** Great-circle distance in metres. */
	private static double distance(LatLonPoint point, String[] row) {
		double lat1 = Math.toRadians(point.getLatitude());
		double lat2 = Math.toRadians(Double.parseDouble(row[2]));
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble(row[3]) - point.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	private static synchronized List<String[]> rows() {
		if (rows == null) {
			rows = new ArrayList<String[]>();
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(PoiSearch.class.getResourceAsStream("poi.txt"), "UTF-8"));
				try {
					for (String line; (line = in.readLine()) != null;) {
						if (line.length() > 0 && !line.startsWith("#")) {
							rows.add(line.split("\t"));
						}
					}
				} finally {
					in.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("poi.txt unreadable", e);
			}
		}
		return rows;
	}
}
