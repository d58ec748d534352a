/*
 * Lets the user pick a delivery address on an AMap map and returns it to the caller. After a
 * location fix, a marker is pinned to the view centre, and a POI search runs within 1000 metres of
 * it. The results fill parallel lists, pois and locs, that back the address list. A fixed polygon
 * decides whether the list or the out-of-area panel is shown. Choosing a list row or the marker's
 * info window ends the activity with RESULT_OK, a "diqu" extra joining province, city and
 * district, and a "xiangxidizhi" extra with the POI snippet.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.example.yiyaoguan111.adapter.LocationAdapter;
import com.example.yiyaoguan111.entity.LocationEntity;

import java.util.ArrayList;
import java.util.List;

public class MyLocationActivity extends Activity implements
		AMap.OnMarkerClickListener, AMap.OnCameraChangeListener,
		AMap.OnInfoWindowClickListener, LocationSource, AMapLocationListener,
		android.widget.AdapterView.OnItemClickListener,
		PoiSearch.OnPoiSearchListener, View.OnClickListener {
	private MapView mapView;
	private AMap amap;
	private LocationSource.OnLocationChangedListener mListener;
	private LocationManagerProxy mLocationManagerProxy;
	private Marker marker;
	private PoiSearch search;
	private Polygon polygon;
	private List<LatLng> list = new ArrayList<LatLng>();
	private ListView list_address;
	private RelativeLayout addressOut;
	private ImageButton back;
	private LocationAdapter adapter;
	private String cityCode;
	private PoiSearch.Query query;
	private LocationEntity loc;
	private List<LocationEntity> locs;
	private List<PoiItem> pois;
	/**
	 * Stays false until the first POI result arrives, so camera moves start searches only after
	 * that.
	 */
	private boolean searchPoi = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mylocation);
		mapView = (MapView) findViewById(R.id.amap_view);
		// The MapView needs the saved state before getMap. It also receives every lifecycle
		// callback below, which it needs in order to work.
		mapView.onCreate(savedInstanceState);
		amap = mapView.getMap();
		setupView();
	}

	public void setupView() {
		initView();
		// Eighteen vertices given as latitude then longitude. The polygon is closed between the
		// last and first point, and the area it covers is what later contains checks test.
		list.add(new LatLng(40.013078, 116.455256));
		list.add(new LatLng(40.01517, 116.459950));
		list.add(new LatLng(40.014948, 116.478415));
		list.add(new LatLng(40.014627, 116.481093));
		list.add(new LatLng(40.013828, 116.483770));
		list.add(new LatLng(40.011218, 116.487994));
		list.add(new LatLng(40.001975, 116.496843));
		list.add(new LatLng(39.999239, 116.497067));
		list.add(new LatLng(39.997032, 116.496111));
		list.add(new LatLng(39.973995, 116.471106));
		list.add(new LatLng(39.973383, 116.469244));
		list.add(new LatLng(39.973689, 116.466428));
		list.add(new LatLng(39.985443, 116.448179));
		list.add(new LatLng(39.986351, 116.446287));
		list.add(new LatLng(39.987628, 116.444753));
		list.add(new LatLng(39.989595, 116.444872));
		list.add(new LatLng(39.992289, 116.446421));
		list.add(new LatLng(39.998753, 116.450313));

		// The returned Polygon is kept so onCameraChangeFinish and onLocationChanged can test the
		// marker position against it.
		polygon = amap.addPolygon(new PolygonOptions().addAll(list)
				.fillColor(Color.parseColor("#704884eb"))
				.strokeColor(Color.parseColor("#577cda")).strokeWidth(3));
	}

	// 初始化地图
	private void initView() {
		list_address = (ListView) findViewById(R.id.list_address);
		back = (ImageButton) findViewById(R.id.setadd_left_back);
		addressOut = (RelativeLayout) findViewById(R.id.txtv_address_out);
		amap.setOnCameraChangeListener(this);
		amap.setOnInfoWindowClickListener(this);
		amap.setLocationSource(this);
		list_address.setOnItemClickListener(this);
		back.setOnClickListener(this);
		amap.getUiSettings().setMyLocationButtonEnabled(false);// 判断是否显示定位按钮
		amap.getUiSettings().setScaleControlsEnabled(false);// 判断是否显示比例尺
		amap.getUiSettings().setZoomControlsEnabled(false);// 判断是否显示放大缩小按钮
		amap.getUiSettings().setCompassEnabled(true);// 判断是否显示指南针
		amap.setMyLocationEnabled(true);
		amap.setMyLocationType(1);// 设置定位模式
		// Location updates are requested here, so activate only creates a proxy when none exists
		// yet.
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
		mLocationManagerProxy.requestLocationData("lbs", -1,
				15, this);
		mLocationManagerProxy.setGpsEnable(true);
		// The keyword is a "|"-separated list of POI categories. Results come back 20 per page,
		// starting at page 1.
		query = new PoiSearch.Query(
				"汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施",
				cityCode);
		query.setPageNum(1);
		query.setPageSize(20);
		search = new PoiSearch(getApplicationContext(), query);
		search.setOnPoiSearchListener(this);
	}

	@Override
	public void onCameraChange(CameraPosition arg0) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition arg0) {
		// marker stays null until the first successful fix, so camera moves before that do
		// nothing.
		if (marker != null) {
			// Inside the polygon the POI list is shown. Outside it, the out-of-area panel replaces
			// the list, and the icon is the same either way.
			if (polygon.contains(marker.getPosition())) {
				marker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker_loc));
				list_address.setVisibility(View.VISIBLE);
				addressOut.setVisibility(View.GONE);
			} else {
				marker.setIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.marker_loc));
				list_address.setVisibility(View.GONE);
				addressOut.setVisibility(View.VISIBLE);
			}
			// The marker is pinned to the centre pixel, so its position follows the camera. Each
			// finished pan after the first result searches around the new centre.
			if (searchPoi) {
				poiSearch(
						new LatLonPoint(marker.getPosition().latitude, marker
								.getPosition().longitude), cityCode);
			}
		}

	}

	private void poiSearch(LatLonPoint point, String Code) {
		// The radius is in metres, so every search covers a 1 km circle around the point.
		PoiSearch.SearchBound bound = new PoiSearch.SearchBound(point,
				1000);
		search.setBound(bound);
		// Returns at once. Results arrive in onPoiSearched.
		search.searchPOIAsyn();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		locs = null;
		// Stops location updates and releases the proxy after the map view is destroyed.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		double la = arg0.getPosition().latitude;
		double lo = arg0.getPosition().longitude;
		// Returns nothing until a POI search has produced at least one result, and then always
		// uses the first one.
		if (pois == null || pois.isEmpty() || locs == null || locs.isEmpty()) {
			return;
		}
		Intent intent = new Intent();
		// For a first POI in province P, city C and district D, "diqu" becomes "P-C-D".
		intent.putExtra("diqu", pois.get(0).getProvinceName() + "-"
				+ pois.get(0).getCityName() + "-" + pois.get(0).getAdName());
		intent.putExtra("xiangxidizhi", locs.get(0).getAddress());
	
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onLocationChanged(Location arg0) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		mListener = listener;
		// The map calls this when the location layer is enabled. Storing mListener is what lets
		// onLocationChanged(AMapLocation) act.
		if (mLocationManagerProxy == null) {
			mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			mLocationManagerProxy.requestLocationData(
					"lbs", -1, 15, this);
		}

	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing mListener makes any later fix callback a no-op, and nulling the proxy lets
		// activate create a fresh one.
		mListener = null;
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(this);
			mLocationManagerProxy.destroy();
		}
		mLocationManagerProxy = null;
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null && mListener != null) {
			// Error code 0 means success. Fixes with any other code are ignored.
			if (amapLocation.getAMapException().getErrorCode() == 0) {
				mListener.onLocationChanged(amapLocation);// 显示系统图标
				// cityCode is assigned only at the end of this block, so this search uses the
				// value from the previous fix, which is null on the first one.
				poiSearch(new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude()),cityCode);
				// Each successful fix adds a new marker and replaces the field reference with it.
				marker = amap.addMarker(new MarkerOptions().title("设为收货地址")
						.snippet(amapLocation.getAddress())
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_loc))
						.draggable(false));
				marker.setRotateAngle(0);
				// Pinning the marker to half the measured width and height keeps it at the view
				// centre while the map moves under it.
				marker.setPositionByPixels(mapView.getMeasuredWidth() / 2,
						mapView.getMeasuredHeight() / 2);
				// Zoom 16.5 is fixed on every successful fix.
				amap.moveCamera(CameraUpdateFactory.zoomTo(16.5f));
				if (marker != null) {
					if (polygon.contains(marker.getPosition())) {
						marker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_loc));

					} else {
						marker.setIcon(BitmapDescriptorFactory
								.fromResource(R.drawable.marker_loc));
						// 关闭 marker 的 infowindow
						marker.hideInfoWindow();
					}
					cityCode=amapLocation.getCityCode();
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		Intent intent = new Intent();
		// The same position indexes pois and locs, which onPoiSearched builds in step, so entry i
		// in both describes the same POI.
		intent.putExtra("diqu", pois.get(position).getProvinceName() + "-"
				+ pois.get(position).getCityName() + "-"
				+ pois.get(position).getAdName());
		intent.putExtra("xiangxidizhi", locs.get(position).getAddress());

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int arg1) {
		// A null result keeps the previous lists and adapter.
		if (result == null || result.getPois() == null) {
			return;
		}
		pois = result.getPois();
		locs = new ArrayList<LocationEntity>();
		for (int i = 0; i < pois.size(); i++) {
			loc = new LocationEntity();
			loc.setPoi(pois.get(i).getTitle());
			// The first POI's snippet becomes the marker's info-window text.
			if (i == 0) {
				marker.setSnippet(pois.get(i).getSnippet());
			}
			loc.setAddress(pois.get(i).getSnippet());
			locs.add(loc);
		}
		// A new adapter is built for each result, and the list is re-bound to it.
		adapter = new LocationAdapter(locs, getApplicationContext());
		adapter.notifyDataSetChanged();
		list_address.setAdapter(adapter);
		// This enables the camera-driven searches in onCameraChangeFinish.
		searchPoi = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setadd_left_back:
			finish();
			break;

		default:
			break;
		}

	}
}
