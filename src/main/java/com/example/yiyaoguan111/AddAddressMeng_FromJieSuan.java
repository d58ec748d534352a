/*
 * Lets the user enter a new delivery address and submit it, starting the checkout screen
 * JieSuanActivity again afterwards when the launching intent carries "tags" = "3". A popup picker
 * walks region levels one request at a time and stores the chosen id in the shared field areaId. A
 * one-shot AMap location callback can also set areaId, when the device lies inside a fixed
 * polygon. The field is cleared when the picker closes without a final area and is required by the
 * checks in moren(). Submission and region lookups run through HandlerHelp subclasses: doTask
 * stores the response in a field, and updateUI reads that field to show a toast or to finish the
 * screen.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetAddress;
import com.example.yiyaoguan111.entity.GetAddressList;
import com.example.yiyaoguan111.entity.ReceiverUporAddEntity;
import com.example.yiyaoguan111.model.GetAddressModel;
import com.example.yiyaoguan111.model.ReceiverUporAddModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class AddAddressMeng_FromJieSuan extends BaseNewActivity implements
		View.OnClickListener,AMapLocationListener {
	ReceiverUporAddEntity receiverUporAddEntity;
	ReceiverUporAddModel receiverUporAddModel;
	private ImageButton setadd_close;
	private EditText username, phone, youbian, userinfoaddress;
	private RelativeLayout userAddress, setaddress_dle_relat;
	private TextView dle_address, moren, diqu;
	private Button morenBtn;
	private ImageView imgMap,imageBox;
	private PopupWindow pupWindow;
	private View parentView;
    private LocationManagerProxy mLocationManagerProxy;
    /**
     * initTag becomes "3" only when the intent's "tags" extra equals "3". In that case closing,
     * pressing back and a successful save each start JieSuanActivity with address_id before
     * finishing.
     */
    private String initTag = "",consignee,phones,address,zipCode,receiverId,isDefault,address_id;
	static Activity Myactivity;
	/**
	 * An empty areaId means no region is chosen, and moren() refuses to submit while it is empty.
	 */
	private String activity_from = "", areaId = "",morenTxt ="0",addinfo,area;
	private Intent intent = new Intent();
	private String sessionId = "";
	private WaitDialog waitDialog;
	/**
	 * MorenTag starts true and is turned into isDefault ("1" or "0") at submit time. ZipCodTag is
	 * recomputed on each submit and is false for an empty zip field, so the zip format check is
	 * skipped.
	 */
	private boolean MorenTag = true,ZipCodTag;
	/**
	 * Request code shared by openMap and onActivityResult.
	 */
	private int MYLOCATION = 1;
	
	/**
	 * latLng and polygon stay null until the first successful location fix, and onActivityResult
	 * treats null as outside the polygon.
	 */
	private LatLng latLng;
	private Polygon polygon;
	private AMap aMap;
	private MapView mapView;
	/**
	 * Polygon vertices are filled in onCreate and read by onLocationChanged(AMapLocation), which
	 * builds the polygon from them.
	 */
	private List<LatLng> list = new ArrayList<LatLng>();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		LayoutInflater inflater = LayoutInflater.from(context);
		// The MapView supplies aMap, which is used only to build the polygon for the containment
		// test. Its lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
		// onDestroy.
		mapView = (MapView) inflater.inflate(R.layout.hx_activity_amap, null).findViewById(R.id.amapView);
		mapView.onCreate(arg0);
		aMap = mapView.getMap();
		// Vertices are added in outline order; PolygonOptions.addAll joins consecutive points, so
		// reordering them changes the shape.
		list.add(new LatLng(40.013078, 116.455256));
		list.add(new LatLng(40.015170, 116.459950));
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
		
		
	}
	

	@Override
	public void setupView() {
		waitDialog = new WaitDialog(this);
		// Without extras address_id is "", and that value is what gets passed back to
		// JieSuanActivity.
		if (getIntent().getExtras() != null) {
			address_id = getIntent().getExtras().getString("address_id");
		} else {
			address_id = "";
		}
		intent = getIntent();
		if (intent.getStringExtra("tags") != null) {
			if (intent.getStringExtra("tags").equals("3")) {
				initTag = "3";
			}
		}
		Myactivity = this;
		sessionId = CacheUtils.getString(context,StringUtil.TOKEN, "");
		initView();
        
		mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        // Location results arrive in onLocationChanged(AMapLocation), and GPS is switched off
        // right after the request.
        mLocationManagerProxy.requestLocationData("lbs", -1, 15, this);
        mLocationManagerProxy.setGpsEnable(false);
		
	}

	private void initView() {
		intent = getIntent();
		username = getEdit(R.id.setaddress_username_ed);
		phone = getEdit(R.id.setaddress_phone_ed);
		youbian = getEdit(R.id.setaddress_youmian_ed);
		userAddress = getRelativeLayout(R.id.setaddress_useraddress_diqu);
		
		userinfoaddress = getEdit(R.id.setaddress_address_address);
		dle_address = getTextView(R.id.setaddress_dle_text);
		morenBtn = getButton(R.id.setaddress_setMore_btn);
		moren = getTextView(R.id.setaddress_moren);
		setaddress_dle_relat = getRelativeLayout(R.id.setaddress_dle_relat);
		// The delete row is hidden on this screen.
		setaddress_dle_relat.setVisibility(View.INVISIBLE);
		diqu = getTextView(R.id.setadd_diqu);
		imgMap = (ImageView) findViewById (R.id.setadd_imgMap);
		imageBox = (ImageView) findViewById(R.id.setadd_image_moren);
		setadd_close = getImageButton(R.id.setadd_close);
		setOnClick();
	}

	private void setOnClick() {
		dle_address.setOnClickListener(this);
		imgMap.setOnClickListener(this);
		morenBtn.setOnClickListener(this);
		userAddress.setOnClickListener(this);
		imageBox.setOnClickListener(this);
		setadd_close.setOnClickListener(this);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_setaddmeg_jiesuan);
	}

	@Override
	public void setModel() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationManagerProxy.destroy();
		mapView.onDestroy();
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
	protected void onSaveInstanceState(Bundle arg0) {
		super.onSaveInstanceState(arg0);
		mapView.onSaveInstanceState(arg0);
	}

	private void dleAddress() {
	}

	/**
	 * 校验输入并提交收货地址
	 */
	private void moren() {
		// Field values are captured into these fields here, and ReceiHand.doTask later sends
		// exactly these captured values. Changing the inputs after tapping submit does not affect
		// the request.
		consignee = username.getText().toString().trim();
		phones = phone.getText().toString().trim();
		address = userinfoaddress.getText().toString().trim();
		zipCode = youbian.getText().toString().trim();
		receiverId = "";
		
		// Example: an empty zip field gives ZipCodTag false and passes, while "12" gives ZipCodTag
		// true and is then checked with isZipNO.
		if(zipCode == null || zipCode.equals("")){
			ZipCodTag = false;
		}else if(zipCode != null || !zipCode.equals("")){
			ZipCodTag = true;
		}
		
		LOG.i("NAME", consignee+"---"+phone+"---"+address+"--"+zipCode);
		// Checks run in this order and only the first failure shows a toast. The wait dialog and
		// the request start only when every check passes.
		if (consignee == null || consignee.equals("")) {
			ActivityUtil.showToast(context, "收货人姓名不能为空");
		} else if (phones == null || phones.equals("")) {
			ActivityUtil.showToast(context, "手机号码不能为空");
		} else if (!ActivityUtil.isMobileNO(phones)) {
			ActivityUtil.showToast(context, "手机号码格式不正确");
		} else if (areaId == null || areaId.equals("")) {
			ActivityUtil.showToast(context, "地区未选择");
		} else if (address == null || address.equals("")) {
			ActivityUtil.showToast(context, "详细地址不能为空");
		} else if (ZipCodTag && !ActivityUtil.isZipNO(zipCode)) {
			ActivityUtil.showToast(Myactivity, "邮编格式不正确");
		}else {
			waitDialog.showDialog();
			new ReceiHand(context).execute();
		}

	}

	/**
	 * 恢复默认状态的显示
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void morenimage() {
		// When the flag is true the "yes" image is shown. When it is false, the flag is reset to
		// true without changing the image.
		if (MorenTag == true) {
			imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
		} else if (MorenTag == false) {
			MorenTag = true;
		}
	}

	/**
	 * 切换默认状态
	 * */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void setmorenimage() {
		// Each tap flips both the flag and the image, and ReceiHand.doTask reads the flag that is
		// current at submit time.
		if (MorenTag == true) {
			imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_no));
			MorenTag = false;
		} else if (MorenTag == false) {
			imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
			MorenTag = true;
		}
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Only RESULT_OK from the MYLOCATION request with extras is handled. areaId is never
		// changed here.
		if(arg1 == RESULT_OK ){
			if(arg0 == MYLOCATION &&  arg2.getExtras() != null){
				// The region text from the map screen replaces diqu only when there is no fix yet
				// or the fix lies outside the polygon. Inside it, the region set by the location
				// callback is kept.
				if(polygon == null || latLng == null || !polygon.contains(latLng)){
					
					diqu.setText(arg2.getExtras().getString("diqu"));
				}
				String address = arg2.getExtras().getString("xiangxidizhi").trim();
				userinfoaddress.setText(address);
				// The cursor goes to the end of the trimmed text, whose length matches what was
				// just set.
				userinfoaddress.setSelection(address.length());
			}
		}
	}
	

	private void openMap() {
		Intent intent = new Intent(this,MyLocationActivity.class);
		startActivityForResult(intent, MYLOCATION);
	}

	
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setaddress_useraddress_diqu:
			// isFastClick keeps rapid taps from opening several pickers.
			if(!ActivityUtil.isFastClick()){
				showAdressWindow(v);
			}
			break;
		case R.id.setadd_imgMap:
			openMap(); 
			break;
		case R.id.setadd_image_moren:
			setmorenimage();
			break;
		case R.id.setaddress_dle_text:
			dleAddress();
			break;
		case R.id.setaddress_setMore_btn:
			moren();
			break;
		case R.id.setadd_close:
			LOG.i("3/tag", initTag);
			// With initTag "3", JieSuanActivity is started with address_id. Both paths then finish
			// with the same slide animation.
			if (initTag.equals("3")) {
				Intent intents = new Intent(AddAddressMeng_FromJieSuan.this,
						JieSuanActivity.class);
				intents.putExtra("address_id", address_id);
				startActivity(intents);
				morenimage();
			}
			finish();
			overridePendingTransition(R.anim.slide_out_up,R.anim.slide_out_down);
			break;
		default:
			break;
		}
	}

	/**
	 * Region picker popup. Each tapped item's id goes into the outer areaId and onto areaIdList,
	 * and the next level is requested. When a response carries area text instead of a list, that
	 * text goes to diqu and the popup closes. The constructor resets areaId to "", so every
	 * opening starts from the top level.
	 */
	class showWindow extends PopupWindow {
		private String addinfo;
		private GetAddressAdapter adapter;
		/**
		 * This field shadows the outer vertex list; inside the popup, list means the current
		 * level's items.
		 */
		private List<GetAddressList> list;
		private ListView listView;
		private Button btn_cancel, btn_next, clin, qust;
		private View popView;

		GetAddress getAddress;
		GetAddressModel getAddressModel;
		private String address, zipcode, phone, name, isdedault, address_id,
				addresss,tag1;
		/**
		 * Stack of tapped ids, used by requestPrevious to step back one level.
		 */
		private List<String> areaIdList = new ArrayList<String>();
		
		public showWindow(Context context) {
			super(context);
			areaId = "";
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			popView = inflater.inflate(R.layout.activity_getaddress, null);

			initview();
			setContentView(popView);
			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.FILL_PARENT);
			setFocusable(true);
			setOutsideTouchable(true);
			ColorDrawable dw = new ColorDrawable(0x7DC0C0C0);
			setBackgroundDrawable(dw);

			adapter = new GetAddressAdapter(context);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
					LOG.i("GETADD", (getAddress == null || getAddress.getList() == null) ? "0" : getAddress.getList().size()+"");
					if (getAddress != null && getAddress.getList() != null&& getAddress.getList().size() > 0) {
						// The id is read from the latest response, which is the same data the
						// adapter shows.
						areaId = getAddress.getList().get(position).getId();// 仅仅只是把ID存储了起来
					}
					// "3218" is the same id that onLocationChanged assigns inside the polygon, and
					// only that id shows the map button.
					if(areaId.equals("3218")){
						imgMap.setVisibility(View.VISIBLE);
					}else{
						imgMap.setVisibility(View.INVISIBLE);
					}
					
					areaIdList.add(areaId);// 用于存储所有的地址ID 进行回退
					GetAddressList add = list.get(position);
					// Single selection: an item not already flagged is flagged and every item with
					// a different id is unflagged. A tap on an item that is already flagged skips
					// this step and still requests the next level.
					if (!add.isFlag()) {
						add.setFlag(true);
						list.set(position, add);
						for (int i = 0; i < list.size(); i++) {

							if (!list.get(position).getId().equals(list.get(i).getId())) {

								GetAddressList add2 = list.get(i);
								add2.setFlag(false);
								list.set(i, add2);
							}

						}

						adapter.notifyDataSetChanged();

					}
					requestNext();
				}

			});
			// The first request runs on construction with areaId "", so it fetches the top-level
			// list.
			setModel();

		}

		public void setModel() {
			// The dialog is closed again in MyHand.updateUI.
			waitDialog.showDialog();
			new MyHand(AddAddressMeng_FromJieSuan.this.context).execute();
		};

		class MyHand extends HandlerHelp {
			public MyHand(Context context) {
				super(context);
				getAddressModel = new GetAddressModel(context);
			}

			@Override
			public void updateUI() {
				waitDialog.closeDialog();
				LOG.i("GETADDRESS", getAddress+"");
				if (getAddress != null) {
					if (getAddress.getStatusCode().equals("0")) {
						ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context,"内部错误");
					} else if (getAddress.getStatusCode().equals("1")) {

						if (getAddress.getArea() == null) {
							list = new ArrayList<GetAddressList>();
							list = getAddress.getList();
							adapter.setList(list);
							adapter.notifyDataSetChanged();

						} else {
							LOG.i("得到值","执行跳转");
							address = getAddress.getArea();
							diqu.setText(address);
							dismiss();
						}
					}
				}else {
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context,"数据未能请求");
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				// The request uses the outer areaId current when it runs, where "" asks for the
				// top level.
				getAddress = getAddressModel.RequestGetAddress(areaId);
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}

		private void initview() {
			listView = (ListView) popView.findViewById(R.id.getaddress_listview);
			listView.setVerticalScrollBarEnabled(false);
			btn_next = (Button) popView.findViewById(R.id.getaddress_button_next);
			btn_cancel = (Button) popView.findViewById(R.id.getaddress_button_cancel);

			btn_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel closes the picker, and the dismiss listener then clears areaId unless
					// the last response carried an area.
					showWindow.this.dismiss();
				}
			});
			// Despite the name, this button steps back one level.
			btn_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					requestPrevious();
				}
			});

		}

		/** 下一步 请求 **/
		private void requestNext() {
			// The last flagged item in the adapter decides areaId. If none is flagged, the id set
			// in onItemClick stays.
			for (int i = 0; i < adapter.getList().size(); i++) {
				if (adapter.getList().get(i).isFlag()) {
					areaId = adapter.getList().get(i).getId();
				}
			}

			new MyHand(AddAddressMeng_FromJieSuan.this.context).execute();
		}

		/** 上一步 请求 **/
		private void requestPrevious() {
			LOG.i("点击上一步里的集合长度：==", areaIdList.size()+"");
			// With two or more entries, the second-last id is requested again and the last id is
			// removed, so the second-last id ends on top; for ids [A, B, C] the request is for B
			// and the list becomes [A, B]. With one entry or none, the list is cleared and the top
			// level is requested with an empty id.
			if (areaIdList.size() > 1) {
				areaId = areaIdList.get(areaIdList.size() - 2);
				areaIdList.remove(areaIdList.size() - 1);
				new MyHand(AddAddressMeng_FromJieSuan.this.context).execute();
			} else {
				areaIdList.clear();
				areaId = "";
				new MyHand(AddAddressMeng_FromJieSuan.this.context).execute();
			}
		}

	}

	/**
	 * Restores full window opacity once the picker closes.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
			// Closed before the last level, the picker leaves no region chosen, as when it opens.
			GetAddress shown = ((showWindow) pupWindow).getAddress;
			if (shown == null || shown.getArea() == null) {
				areaId = "";
			}
		}

	}

	private void showAdressWindow(View v) {
		// A new picker is built on every opening, and its constructor resets areaId to "".
		pupWindow = new showWindow(this);
		pupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		backgroundAlpha(0.5f);
		pupWindow.setOnDismissListener(new poponDismissListener());

	}

	/**
	 * The alpha applies to the whole activity window: 0.5 while the picker is open and 1 after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Saves the form fields and morenTxt to CacheUtils under StringUtil keys that
	 * getSharedAddressInfo reads back.
	 */
	private void putSharedAddressInfo(){
		CacheUtils.putString(context, StringUtil.ADDRESS_NAME, username.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_PHONE,phone.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_YOUBIAN, youbian.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_INFO,userinfoaddress.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_MOREN, morenTxt);
	}
	private void getSharedAddressInfo(){
		 username.setText(CacheUtils.getString(context, StringUtil.ADDRESS_NAME, ""));
		 phone.setText(CacheUtils.getString(context, StringUtil.ADDRESS_PHONE, ""));
		 youbian.setText(CacheUtils.getString(context, StringUtil.ADDRESS_YOUBIAN, ""));
		 userinfoaddress.setText(CacheUtils.getString(context, StringUtil.ADDRESS_INFO, ""));
		 morenTxt = CacheUtils.getString(context, StringUtil.ADDRESS_MOREN, "");
		 // The region text is read from the key "m", which putSharedAddressInfo does not write.
		 diqu.setText(CacheUtils.getString(context, "m", ""));
		 LOG.i("26地址", CacheUtils.getString(context, "m", ""));
	}
	/**
	 * Clears the text fields and resets morenTxt to "0" but leaves diqu unchanged.
	 */
	private void getSharedAddressInfoNull(){
		username.setText("");
		phone.setText("");
		youbian.setText("");
		userinfoaddress.setText("");
		morenTxt = "0";
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) is handled and consumed. It matches the close
		// button except that morenimage is not called.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (initTag.equals("3")) {
				Intent intents = new Intent(AddAddressMeng_FromJieSuan.this,
						JieSuanActivity.class);
				intents.putExtra("address_id", address_id);
				startActivity(intents);
				finish();
				overridePendingTransition(R.anim.slide_out_up,R.anim.slide_out_down);
			} else {
				finish();
				overridePendingTransition(R.anim.slide_out_up,R.anim.slide_out_down);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The plain Android listener callbacks do nothing; only the AMapLocation callback acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onProviderDisabled(String provider) {
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix counts only when the AMap error code is 0.
		if (amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
			// 获取位置信息
			 Double geoLat = amapLocation.getLatitude();
			 Double geoLng = amapLocation.getLongitude();
		
			// Each fix adds another polygon to aMap and keeps the latest one for onActivityResult.
			polygon = aMap.addPolygon(new PolygonOptions().addAll(list));
			latLng = new LatLng(geoLat, geoLng);
			// Inside the polygon the region text and areaId "3218" are preset and the map button
			// is shown. Outside, the button is hidden and any region already chosen stays.
			if(polygon.contains(latLng)){
				diqu.setText("北京-北京市-朝阳区-望京");
				areaId = "3218";
				imgMap.setVisibility(View.VISIBLE);
			}else{
				imgMap.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	class ReceiHand extends HandlerHelp{

		public ReceiHand(Context context) {
			super(context);
			receiverUporAddModel = new ReceiverUporAddModel(context);
		}

		@Override
		public void updateUI() {
			waitDialog.closeDialog();
			if(receiverUporAddEntity != null){
				if(receiverUporAddEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "内部错误");
				}else if (receiverUporAddEntity.getStatusCode().equals("1")) {
					LOG.i("3=/tag", initTag);
					if (initTag.equals("3")) {
						Intent intents = new Intent(AddAddressMeng_FromJieSuan.this,
								JieSuanActivity.class);
						intents.putExtra("address_id", address_id);
						startActivity(intents);
						morenimage();
						finish();
						overridePendingTransition(R.anim.slide_out_up,R.anim.slide_out_down);
					} else {
						morenimage();
						finish();
						overridePendingTransition(R.anim.slide_out_up,R.anim.slide_out_down);
					}
				}else if (receiverUporAddEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "无效用户");
				}else if (receiverUporAddEntity.getStatusCode().equals("3")) {
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "无效地址");
				}else if (receiverUporAddEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "收货地址不能超过20个");
				}else{
					ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "未知错误");
				}
			}else {
				ActivityUtil.showToast(AddAddressMeng_FromJieSuan.this.context, "数据未能请求");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Example: after one tap on the default box MorenTag is false, so "0" is sent; two
			// taps send "1".
			if (MorenTag == true) {
				isDefault = "1";
			} else if (MorenTag == false) {
				isDefault = "0";
			}
			LOG.i("地址\u2014\u2014", isDefault);
			// The token is read from the cache again here rather than taken from sessionId.
			// receiverId is the empty string set in moren().
			receiverUporAddEntity = receiverUporAddModel.RequestGetBrandProductInfo(CacheUtils.getString(AddAddressMeng_FromJieSuan.this.context, StringUtil.TOKEN, ""),
					consignee,phones,areaId,address,zipCode,isDefault,receiverId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
		
	}
}
