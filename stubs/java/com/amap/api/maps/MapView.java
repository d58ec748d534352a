package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the AMap map SDK: the map's view. It draws no tiles; it holds the AMap and its camera. */
public class MapView extends View {

	private static final String CAMERA = "com.amap.api.maps.camera";

	private AMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Puts the camera back where onSaveInstanceState left it. */
	public void onCreate(Bundle savedInstanceState) {
		double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA);
		if (camera != null) {
			getMap().moveTo(new LatLng(camera[0], camera[1]), (float) camera[2]);
		}
	}

	public AMap getMap() {
		if (map == null) {
			map = new AMap(this);
		}
		return map;
	}

	/** Nothing is drawn, so there is nothing to resume. */
	public void onResume() {
	}

	/** Nothing is drawn, so there is nothing to pause. */
	public void onPause() {
	}

	public void onDestroy() {
		getMap().clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		LatLng target = getMap().getCameraPosition().target;
		outState.putDoubleArray(CAMERA, new double[] { target.latitude, target.longitude, getMap().getCameraPosition().zoom });
	}
}
