/*
 * Activity where the user enters a new delivery address (name, phone, zip, region and detail) and
 * submits it to the server. On setup it asks the AMap SDK for a location; if the result lies
 * inside a fixed 18-point polygon, the region text and areaId are preset and a map button appears.
 * The showWindow popup is the other way to choose a region: it fetches area lists level by level,
 * keyed by areaId, until the server returns a full region name. The submit button validates the
 * form, then ReceiHand sends the fields together with areaId. When launched with tags "3", leaving
 * or saving reopens JieSuanActivity with address_id.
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

/**
 * 添加收货地址
 */
public class AddAddressMeng extends BaseNewActivity implements View.OnClickListener,AMapLocationListener {
	  private  ImageButton  back;  
	  private  EditText username,phone,youbian,userinfoaddress;
	  private  TextView  dle_address,moren,diqu;
	  private  Button  morenBtn;
	  private RelativeLayout userAddress,setaddress_dle_relat;
	  private ImageView imgMap,imageBox; 
	  /**
	   * Static reference set in setupView; moren() uses it as the toast context for the zip-format
	   * error.
	   */
	  static Activity   Myactivity;
	  /**
	   * True only when the zip field is non-empty, so an empty zip skips the format check in
	   * moren().
	   */
	  private  boolean  ZipCodTag;
	  private PopupWindow pupWindow;
	  private View parentView;
	  private WaitDialog waitDialog;
	  /**
	   * Filled from the form in moren() and read by ReceiHand.doTask; isDefault is set there from
	   * MorenTag, and receiverId is always empty for a new address.
	   */
	  private String  consignee ,phones,address,zipCode,area,isDefault,receiverId;
	  private String address_id;
	  private LocationManagerProxy mLocationManagerProxy;
	  private MapView mapView;
	  private  AMap aMap;
	  private LatLng latLng;
	  private Polygon polygon;
	  /**
	   * Polygon vertices added in onCreate and turned into a map polygon on each location result.
	   */
	  private List<LatLng> list=new ArrayList<LatLng>();
	      /**
	       * Request code for MyLocationActivity; onActivityResult accepts only results carrying
	       * this code.
	       */
	      private int  MYLOCATION=1;
	  /**
	   * Holds "3" only when the launching intent had tags "3"; back and successful save then open
	   * JieSuanActivity.
	   */
	  private 	String initTag ="";  
      private   String activity_from="";
      /**
       * Chosen region id, where empty means no region. The popup constructor clears it, list picks
       * set it, the location callback may set it to 3218, and the dismiss listener clears it if
       * the popup closes without a final region.
       */
      private   String areaId="";
      /**
       * Starts as "0"; only the shared-preference helpers read or write it.
       */
      private   String morenTxt="0";
      private   Intent intent = new Intent();	  
	  ReceiverUporAddEntity    receiverUporAddEntity;
	  ReceiverUporAddModel     receiverUporAddModel;
	  private  String  sessionId = "" ;
	  //默认地址
	  private boolean MorenTag=true;	 
	  /**
	   * The map layout is inflated here only to reach its MapView and AMap; MapView lifecycle
	   * calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
	   */
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater=LayoutInflater.from(context);
		  View view=inflater.inflate(R.layout.hx_activity_amap, null);
		  mapView=(MapView) view.findViewById(R.id.amapView);
		  mapView.onCreate(savedInstanceState);
		  aMap=mapView.getMap();
		  // Eighteen vertices, in outline order, that onLocationChanged tests the user's position
		  // against.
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
		  waitDialog=new WaitDialog(this);
		  // With no extras, address_id becomes empty and is still passed on to JieSuanActivity
		  // later.
		  if (getIntent().getExtras()!=null) {
			   address_id=getIntent().getExtras().getString("address_id");
	       }else{
	    	   address_id ="";
	       }
		  
	        intent=getIntent();
	        if (intent.getStringExtra("tags")!=null&&intent.getStringExtra("tags").equals("3")) {
				//来自结算可能需要返回
	        	initTag = intent.getStringExtra("tags");
			}
	        Myactivity=this;  
	        // Read here, but ReceiHand reads the token from the cache again when it submits.
	        sessionId=CacheUtils.getString(context, StringUtil.TOKEN, "");
	        initView();
	        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
			// Registers this activity for "lbs" location updates delivered to
			// onLocationChanged(AMapLocation); GPS is then disabled on the proxy.
			mLocationManagerProxy.requestLocationData(
					"lbs", -1, 15, this);
			mLocationManagerProxy.setGpsEnable(false);
	   }
	   
	  private void initView() {  
          intent=getIntent();
		  back=getImageButton(R.id.setadd_left_back);		  
		  username=getEdit(R.id.setaddress_username_ed);
		  phone=getEdit(R.id.setaddress_phone_ed);
		  youbian=getEdit(R.id.setaddress_youmian_ed);
		  userAddress=getRelativeLayout(R.id.setaddress_useraddress_diqu);
		  userinfoaddress=getEdit(R.id.setaddress_address_address);
		  dle_address=getTextView(R.id.setaddress_dle_text);
		  morenBtn=getButton(R.id.setaddress_setMore_btn);
		  moren=getTextView(R.id.setaddress_moren);
		  setaddress_dle_relat=getRelativeLayout(R.id.setaddress_dle_relat);
		  // The delete row is hidden when adding a new address; INVISIBLE keeps its space in the
		  // layout.
		  setaddress_dle_relat.setVisibility(View.INVISIBLE);
		  diqu=getTextView(R.id.setadd_diqu); 		  
		  imgMap=(ImageView) findViewById(R.id.setadd_imgMap);
		  imageBox=(ImageView) findViewById(R.id.setadd_image_moren);
		  setOnClick();
	   }
				  
	   private void setOnClick() {
		   dle_address.setOnClickListener(this);
		   imgMap.setOnClickListener(this);
		   morenBtn.setOnClickListener(this);
		   back.setOnClickListener(this);
		   userAddress.setOnClickListener(this);
		   imageBox.setOnClickListener(this);
	     }
	   @Override
	   public void setContent() {
		setContentView(R.layout.activity_setaddmeg);
	
	   }
	   
	   @Override
	   public void setModel() {
	
	   }
	   
	   /**
	    * Releases the location proxy and the map view created in setupView and onCreate.
	    */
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}


	private void dleAddress() {
	}
		   
	/**
	 * Reads and trims the form, then checks the fields in order: name, phone present, phone
	 * format, region chosen, detail present, and zip format (only if a zip is given). Only the
	 * first failure is shown as a toast. If all checks pass, the wait dialog opens and ReceiHand
	 * submits.
	 */
	private void moren() {
	   consignee=username.getText().toString().trim();
	   phones=phone.getText().toString().trim();
	   address=userinfoaddress.getText().toString().trim();
	   zipCode=youbian.getText().toString().trim();
	   
	   receiverId="";
		// Example: zip "100000" sets ZipCodTag true and the format check runs; zip "" sets it
		// false and the check is skipped.
		if (zipCode!=null&&!zipCode.equals("")) {
			if (zipCode!=null||!zipCode.equals("")) {
				ZipCodTag=true;
			}
		}else{
			ZipCodTag=false;
		}
	   LOG.i("NAME", consignee+"---"+phone+"---"+address+"--"+zipCode);
		if (consignee==null||consignee.equals("")) {
			ActivityUtil.showToast(context, "收货人姓名不能为空");
		}else if(phones==null||phones.equals("")){
			   ActivityUtil.showToast(context, "手机号码不能为空");
			}else if(!ActivityUtil.isMobileNO(phones)){
				 ActivityUtil.showToast(context, "手机号码格式不正确");
			}else if(areaId==null||areaId.equals("")){
				  ActivityUtil.showToast(context, "地区未选择");
			 }else if(address==null||address.equals("")){
				  ActivityUtil.showToast(context, "详细地址不能为空");
			 }else if(ZipCodTag&&!ActivityUtil.isZipNO(zipCode)){
					ActivityUtil.showToast(Myactivity, "邮编格式不正确");
			 }else{	
				waitDialog.showDialog();
			    new ReceiHand(context).execute();
			     }
			  
  }
	@SuppressLint("NewApi") 
	private void morenimage() {
		if (MorenTag) { 
			//默认是选中
	       imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
	  }else{
		  MorenTag=true;
	}			
 }
	@SuppressLint("NewApi") 
 private void setmorenimage(){
	if (MorenTag) {
		  imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_no));
		  MorenTag=false;
	}else{
		  imageBox.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
	 	  MorenTag=true;
		}
}
		@Override
		public boolean getIntentValue() {
			return true;
		}
	/**
	 * 地址的回传
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// polygon stays null until a location result arrives, so in that case the returned "diqu"
		// text always replaces the region. Only the shown text changes here; areaId is left
		// unchanged.
		if (resultCode==RESULT_OK&&requestCode==MYLOCATION&&data.getExtras()!=null) {
			// 定位在区域内时保留定位得到的地区
			if (polygon==null||!polygon.contains(latLng)) {
				diqu.setText(data.getExtras().getString("diqu"));
			}
			String address=data.getExtras().getString("xiangxidizhi").trim();
			userinfoaddress.setText(address);
			// Moves the cursor to the end of the inserted detail address.
			userinfoaddress.setSelection(address.length());
		}
	}
	private void openMap() {
		Intent intent=new Intent(AddAddressMeng.this,MyLocationActivity.class);
		// The result comes back to onActivityResult with MYLOCATION as its request code.
		startActivityForResult(intent, MYLOCATION);
	}
	@SuppressLint("NewApi") 
	@Override
	public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.setadd_left_back:			
				 LOG.i("3/tag", initTag);	
					 // When opened with tags "3", JieSuanActivity is started with the same
					 // address_id before this screen finishes.
					 if (initTag.equals("3")) {
						   Intent intents=new Intent(AddAddressMeng.this, JieSuanActivity.class);
						   intents.putExtra("address_id", address_id);
						   startActivity(intents);
						   morenimage();
					}	
				 	finish();
					ActivityUtil.finishEnd(this);
				break;		
			case R.id.setaddress_useraddress_diqu:
				 // A click judged too fast by isFastClick is ignored, so two quick taps cannot
				 // open two popups.
				 if (ActivityUtil.isFastClick()) {
					}else{
						 showAdressWindow(arg0);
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
			default:
				break;
		}
	}
	/**
	 * 选择地址弹窗
	 */
	  private void showAdressWindow(View arg0) {
			// Constructing the popup clears areaId and starts loading the top area level. The
			// window is dimmed to half brightness until the dismiss listener restores it.
			pupWindow = new showWindow(this);
			pupWindow.showAtLocation(arg0, Gravity.CENTER, 0, 0);
			backgroundAlpha(0.5f);
			 pupWindow.setOnDismissListener(new poponDismissListener());
		}
		public void backgroundAlpha(float bgAlpha) {
			// Changing the window's alpha attribute dims or restores the whole activity behind the
			// popup.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.alpha = bgAlpha;
			getWindow().setAttributes(lp);
		}
		class poponDismissListener implements PopupWindow.OnDismissListener {

			@Override
			public void onDismiss() {
				// Undoes the 0.5 dimming applied when the popup opened.
				backgroundAlpha(1.0f);
				// Closed before the last level, the popup leaves no region chosen, as when it opens.
				GetAddress shown = ((showWindow) pupWindow).getAddress;
				if (shown == null || shown.getArea() == null) {
					areaId = "";
				}
			}
		}
		
	
  //存入sharePreference
	private void putSharedAddressInfo() {
		// Stores the trimmed form values and morenTxt under the StringUtil keys;
		// getSharedAddressInfo reads the same keys back.
		CacheUtils.putString(context, StringUtil.ADDRESS_NAME,username.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_PHONE,phone.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_YOUBIAN,youbian.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_INFO,userinfoaddress.getText().toString().trim());
		CacheUtils.putString(context, StringUtil.ADDRESS_MOREN, morenTxt);
				
	}
	private void getSharedAddressInfo() {
		username.setText(CacheUtils.getString(context, StringUtil.ADDRESS_NAME,""));
		phone.setText(CacheUtils.getString(context, StringUtil.ADDRESS_PHONE,""));
		youbian.setText(CacheUtils.getString(context, StringUtil.ADDRESS_YOUBIAN, ""));
		userinfoaddress.setText(CacheUtils.getString(context, StringUtil.ADDRESS_INFO,""));
	    // Defaults to "" here, unlike the "0" used by the field initializer and
	    // getSharedAddressInfoNull.
	    morenTxt=CacheUtils.getString(context, StringUtil.ADDRESS_MOREN, "");
	    // Region text is read from key "m", which putSharedAddressInfo does not write.
	    diqu.setText(CacheUtils.getString(context, "m",""));
	    LOG.i("26地址", CacheUtils.getString(context, "m",""));
	}
	private void getSharedAddressInfoNull() {
		// Clears the text fields and resets morenTxt; the region text and areaId are left as they
		// are.
		username.setText("");
		phone.setText("");
		youbian.setText("");
		userinfoaddress.setText("");
		morenTxt="0";
		
	}
				
	/**
	 * Full-screen popup for choosing a region. Each MyHand response either supplies the next
	 * level's list or, once the server returns an area name, ends the choice. Its list field
	 * shadows the activity's polygon list and always holds the rows shown in the adapter.
	 * areaIdList records picks for stepping back.
	 */
	class	showWindow extends PopupWindow  {
			private View popView;
			private List<GetAddressList> list;
			private GetAddressAdapter adapter;
			private ListView listView;
			private Button clin,qust,btn_cancel,btn_next;
			private String tag1,name,phone,addresss,address_id,zipcode,isdedault,address,addinfo;
			/**
			 * Ids of the items picked, in order; requestPrevious uses it as a back stack.
			 */
			private  List<String> areaIdList=new ArrayList<String>( );
			GetAddressModel  getAddressModel;
			GetAddress getAddress;

			public showWindow(Context context) {
				super(context);
				areaId="";
				LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				popView = inflater.inflate(R.layout.activity_getaddress, null);
				initview();
				// 设置弹出窗体的View
				this.setContentView(popView);
				// 设置弹出窗体的宽
				this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
				// 设置弹出窗体的高
				this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				// 设置弹出窗体可点击
				this.setFocusable(true);
				// Together with the background drawable set below, this lets a touch outside the
				// popup dismiss it.
				this.setOutsideTouchable(true);
				// 设置弹出窗体的背景
				ColorDrawable dw = new ColorDrawable(0x7dc0c0c0);
				this.setBackgroundDrawable(dw);
				adapter=new GetAddressAdapter(context);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				setModel();
			}

			
           /**
            * With areaId just cleared by the constructor, this first request loads the top level.
            */
           public  void setModel(){
			    waitDialog.showDialog();
			    new MyHand(context).execute();
			 }
		
		private void initview() {			
				listView = (ListView) popView.findViewById(R.id.getaddress_listview);
				listView.setVerticalScrollBarEnabled(false);
				btn_next = (Button) popView.findViewById(R.id.getaddress_button_next);
				btn_cancel = (Button) popView.findViewById(R.id.getaddress_button_cancel);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
						LOG.i("GETADD", (getAddress == null || getAddress.getList() == null) ? "0" : getAddress.getList().size()+"");
						// Row positions match getAddress.getList(), because updateUI hands that
						// same list to the adapter.
						if((getAddress != null && getAddress.getList()!=null&&getAddress.getList().size()>0)) {
								areaId=getAddress.getList().get(position).getId();
							}
						// Area id 3218 is also the id the location callback presets, and it shows
						// the map button.
						if (areaId.equals("3218")) {
							imgMap.setVisibility(View.VISIBLE);
						}else{
							imgMap.setVisibility(View.INVISIBLE);
						}
						areaIdList.add(areaId);
						GetAddressList address=   list.get(position);
						// Marks only the tapped row as selected; every other row with a different
						// id is unmarked before the adapter redraws.
						if (!address.isFlag()){
							address.setFlag(true);
							list.set(position, address);
							for (int i = 0; i < list.size(); i++) {
								if(!list.get(position).getId().equals(list.get(i).getId())){
									GetAddressList listaddress = list.get(i);
									listaddress.setFlag(false);
									list.set(i, listaddress);
								}
							}
							adapter.notifyDataSetChanged();
						}
						requestNext();
					}
				});
		
				btn_cancel.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});
				
				btn_next.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						requestPrevious();
					}

						  
			});
	
		
		}
		/**
		 * 选中条目后请求下一级
		 */
		private void requestNext() {
			// Takes the id of the last flagged row in the adapter as the parent for the next
			// level; no wait dialog is shown for this request.
			for (int i = 0; i < adapter.getList().size(); i++) {
				if(adapter.getList().get(i).isFlag()){
					areaId=adapter.getList().get(i).getId();
				}
			}
			new MyHand(context).execute();
		}
		/**
		 * 点击上一步-请求
		 */
		private void requestPrevious() {
			LOG.i("点击上一步里的集合长度：==",areaIdList.size()+"");
			if(areaIdList.size()>1){
				// Going back one level takes the next-to-last picked id as the new parent, then
				// drops the last pick from the history. For example, history [a, b, c] becomes
				// areaId b with history [a, b].
				areaId = areaIdList.get(areaIdList.size()-2);
				areaIdList.remove(areaIdList.size()-1);
				new MyHand(context).execute();
			}else{
				// With one pick or none, going back restarts from the top level with an empty id.
				areaIdList.clear();
				areaId = "";
				new MyHand(context).execute();
			}
			
		}

	  /**
	   * Loads one area level: doTask stores the model's response for areaId in getAddress, and
	   * updateUI then reads it.
	   */
	  class  MyHand extends HandlerHelp {

			public MyHand(Context context) {
				super(context);
				getAddressModel=new GetAddressModel(context);
			}

			@Override
			public void updateUI() {
				waitDialog.closeDialog();
				LOG.i("GETADDRESS", getAddress+"");
				   if (getAddress!=null) {
					if (getAddress.getStatusCode().equals("0")) {
						ActivityUtil.showToast(context, "内部错误");
					}else if (getAddress.getStatusCode().equals("1")) {
						// A null area means the response is another list level. A non-null area is
						// the finished region name, so it is shown and the popup closes; the
						// dismiss listener then keeps areaId because area is set.
						if (getAddress.getArea()==null) {
							// The popup's list is replaced by the response list, so item clicks
							// index the same rows the adapter shows.
							list = new  ArrayList<GetAddressList>();
							list =getAddress.getList();
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}else {
							LOG.i("得到值", "执行跳转");
							address = getAddress.getArea();
							diqu.setText(address);
							dismiss();
						}
					}
				}else {
						ActivityUtil.showToast(context, "数据未能请求");
					}
				}

			@Override
			public void doTask(Message msg) throws Exception {
				getAddress = getAddressModel.RequestGetAddress(areaId);
					
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
			}
	  }

}  
	  
	  /**
	   * Submits the address. Status "1" means saved, and the screen finishes (reopening
	   * JieSuanActivity when tags is "3"). Statuses "0", "2", "3" and "4" show specific toasts,
	   * any other code shows an unknown-error toast, and a null response shows a no-data toast.
	   */
	  class ReceiHand extends HandlerHelp{
			public ReceiHand(Context context) {
				super(context);
				receiverUporAddModel = new ReceiverUporAddModel(context);
			}
			@Override
			public void updateUI() {
			waitDialog.closeDialog();
				if (receiverUporAddEntity!=null) {
					if (receiverUporAddEntity.getStatusCode().equals("0")) {
						ActivityUtil.showToast(context, "内部错误");
					}else if(receiverUporAddEntity.getStatusCode().equals("1")) {	
						 LOG.i("3=/tag", initTag);
						 if (initTag.equals("3")) {
							 Intent intents=new Intent(AddAddressMeng.this, JieSuanActivity.class);
							 intents.putExtra("address_id", address_id);
							 startActivity(intents);
							 morenimage();
							 finish();
							 ActivityUtil.finishEnd(AddAddressMeng.this);
						 }else{
						     morenimage();
						    finish();
						    ActivityUtil.finishEnd(AddAddressMeng.this);
						}
					}else if(receiverUporAddEntity.getStatusCode().equals("2")) {
						ActivityUtil.showToast(context, "无效用户");       
					}else if(receiverUporAddEntity.getStatusCode().equals("3")){	
						ActivityUtil.showToast(context, "无效地址");       
					}else if(receiverUporAddEntity.getStatusCode().equals("4")) {
						ActivityUtil.showToast(context, "收货地址不能超过20个");       
					}else {
						ActivityUtil.showToast(context, "未知错误");       
					}  
				}else{
					ActivityUtil.showToast(context, "数据未能请求");       							  
				}
			}
			@Override
			public void doTask(Message msg) throws Exception {
				// MorenTag maps to the server flag: true sends "1", false sends "0".
				if (MorenTag) {
					isDefault = "1";
				}else if(!MorenTag){
					isDefault = "0";
				}
				LOG.i("地址——", isDefault);
				// The token is taken fresh from the cache, and receiverId is empty, so the request
				// adds rather than updates.
				receiverUporAddEntity=receiverUporAddModel.RequestGetBrandProductInfo(CacheUtils.getString(context, StringUtil.TOKEN, ""),consignee,phones,areaId,address,zipCode,isDefault,receiverId); 
				}
			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {
				}
			  
			  }
	/**
	 * Plain location callbacks left empty; only the AMapLocation callback below acts on a
	 * location.
	 */
	@Override
	public void onLocationChanged(Location arg0) {
		
	}
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
		
	}
	@Override
	public void onProviderEnabled(String arg0) {
		
	}
	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public   void  onLocationChanged(AMapLocation amapLocation) {
		    // Only results with AMap error code 0 are used; a null result or any other error
		    // changes nothing.
		    if(  amapLocation!=null&&amapLocation.getAMapException().getErrorCode()==0)
                {   
		            	  Double geoLat = amapLocation.getLatitude();
		                  Double geoLng = amapLocation.getLongitude(); 
	             // A new polygon is added to the map from the same vertices on every accepted
	             // result, and it is kept for the onActivityResult check.
	             polygon=aMap.addPolygon(new PolygonOptions().addAll(list));
				   latLng=new LatLng(geoLat, geoLng);
				   // Inside the outline, the region is preset to a fixed name with areaId 3218, so
				   // the form can be submitted without the popup.
				   if (polygon.contains(latLng)) {
					   diqu.setText("北京-北京市-朝阳区-望京");
					   areaId = "3218";
					   imgMap.setVisibility(View.VISIBLE);
				   }else{
					   imgMap.setVisibility(View.INVISIBLE);
		            }
               
              }
	}	
	 @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first back press is handled, because held-key repeats go to super.
			// Returning true stops the default back handling. Unlike the on-screen back button,
			// this path does not call morenimage().
			if(keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0 ){
				 if (initTag.equals("3")) {
					  Intent intents=new Intent(AddAddressMeng.this, JieSuanActivity.class);
					  intents.putExtra("address_id", address_id);
					  startActivity(intents);
					  finish();
                      ActivityUtil.finishEnd(this);
				}else {
					  finish();
					  ActivityUtil.finishEnd(this);
				}
				 return true;
			}else{
				return  super.onKeyDown(keyCode, event);
			}
					
		}
}
