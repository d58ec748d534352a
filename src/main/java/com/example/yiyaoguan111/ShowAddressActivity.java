/*
 * Lets the user edit, save or delete one shipping address: name, phone, optional postal code, a
 * region chosen level by level, and a street address. Setup reads the record id and region from
 * the launching intent, and setModel then loads the stored record to fill the form. Region choice
 * happens in a popup that asks the server for the entries under each tapped id until a reply
 * carries a finished region string; that string goes into the region label, while the last tapped
 * id stays in the field area. Saving validates the form and sends it with the cached token,
 * sometimes together with a separate default-flag update, and a successful save or delete closes
 * the screen. Each server call is a HandlerHelp subclass whose doTask stores its reply in a field
 * that its updateUI then reads.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.DelUserArea;
import com.example.yiyaoguan111.entity.GetAddress;
import com.example.yiyaoguan111.entity.GetAddressList;
import com.example.yiyaoguan111.entity.GetAreaEntity;
import com.example.yiyaoguan111.entity.GetAreaListEntity;
import com.example.yiyaoguan111.entity.ReceiverUporAddEntity;
import com.example.yiyaoguan111.entity.UpDefaultEntity;
import com.example.yiyaoguan111.model.DelUserAreaModel;
import com.example.yiyaoguan111.model.GetAddressModel;
import com.example.yiyaoguan111.model.GetAreaModel;
import com.example.yiyaoguan111.model.ReceiverUporAddModel;
import com.example.yiyaoguan111.model.UpDefaultModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置地址
 * 
 * */
public class ShowAddressActivity extends BaseNewActivity implements
		View.OnClickListener {
	/**
	 * diqu shows the region text and opens the picker when tapped; moren is the label of the
	 * default-address row.
	 */
	private TextView diqu, moren;
	/**
	 * area is the region id sent on save: it starts from the intent and is overwritten by every
	 * tap in the picker. di_qu is the region text passed in. isDefault is the "1"/"0" flag sent on
	 * save.
	 */
	private String phones, address, receiverId, zipCode, area, di_qu = "", isDefault ;
	/** 收货人姓名 */
	private String consignee;
	/**
	 * Kept so the dismiss listener can read the last reply the picker loaded.
	 */
	private PopupWindow pupWindow;
	/**
	 * Value of area when the picker opened, put back if the picker closes before a final region
	 * arrives.
	 */
	private String areaBeforePicker;
	/** 收货人姓名 */
	private EditText nameEditText;
	/** 手机号码 */
	private EditText phoneEditText;
	/** 邮编 */
	private EditText youbianEditText;
	/** 详细地址 */
	private EditText addinfoEditText;
	private EditText jiedaoEditText;
	/**
	 * Reply fields: each request's doTask writes one of these, and its updateUI reads it.
	 */
	ReceiverUporAddEntity receiverUporAddEntity;
	ReceiverUporAddModel receiverUporAddModel;
	GetAreaEntity getAreaEntity;
	// 地区Id
	private String areId;

	private ImageButton back;
	GetAreaModel getAreaModel;
	private WaitDialog waitDialog;
	private Button setaddress_setMore_btn1;
	private RelativeLayout setaddress_dle_text1;
	private UpDefaultModel upDefaultModel;
	private UpDefaultEntity upDefaultEntity;
	private ImageView imageview_1, imageview_2;
	private ImageView setadd_image_moren,setadd_imgMap;
	private String areaId;
	private DelUserAreaModel areaModel;
	private DelUserArea eArea;
	private LinearLayout showaddress_activity;
	// 是否填写了邮编
	private boolean zipCod;
	// 选择模式 是否设置默认
	private boolean CliTag;
	// 变量初始化默认为选择状态
	private boolean MorenTag = true;
	/**
	 * Set true only when a tap on the default icon turns it on, and false when a tap turns it off.
	 * Loading the record leaves it false, so saving without touching the icon never sends the
	 * separate default update.
	 */
	private boolean MorenTag1 = false;
	/**
	 * Starts empty, but becomes null when the intent has extras without a "from" key; the checks
	 * below allow for that.
	 */
	private String from = "";
	private boolean T = true;

	@Override
	public void setupView() {
		// The static myaActivity always refers to the most recently set-up instance.
		myaActivity = this;
		// Without extras, the id, region and text all become empty. The load request is then sent
		// with an empty id, and the region label keeps its layout text.
		if (getIntent().getExtras() != null) {
			from = getIntent().getExtras().getString("from");
			areId = getIntent().getExtras().getString("areaId");
			area = getIntent().getExtras().getString("area");
			di_qu = getIntent().getExtras().getString("address");
		} else {
			areId = "";
			area = "";
			di_qu = "";
		}
		imageview_1 = getImageView(R.id.imageview_1);
		imageview_2 = getImageView(R.id.imageview_2);
		setadd_image_moren = getImageView(R.id.setadd_image_moren);
		setadd_imgMap = getImageView(R.id.setadd_imgMap);
		

		showaddress_activity = (LinearLayout)findViewById(R.id.showaddress_activity);
		
		nameEditText = getEdit(R.id.setaddress_username_ed1);
		phoneEditText = getEdit(R.id.setaddress_phone_ed1);
		youbianEditText = getEdit(R.id.setaddress_youmian_ed1);
		addinfoEditText = getEdit(R.id.setaddress_address_address1);
		diqu = getTextView(R.id.setadd_diqu1);
		
		if (!di_qu.equals(""))
			diqu.setText(di_qu);
		// Region id 3218 is the one case where the map button is shown; the picker also toggles
		// this button when that id is tapped.
		if(area.equals("3218")){
			setadd_imgMap.setVisibility(View.VISIBLE);
		}
		back = getImageButton(R.id.setadd_left_back1);
		moren = getTextView(R.id.setaddress_moren1);
		setaddress_dle_text1 = (RelativeLayout) findViewById(R.id.setaddress_dle_text1);
		
		// "jiesuan" hides the delete row and both images, and "mycenter" shows them. Any other
		// value, or null, leaves the layout as inflated.
		if (from !=null && from.equals("jiesuan")) {
			setaddress_dle_text1.setVisibility(View.GONE);
			imageview_1.setVisibility(View.GONE);
			imageview_2.setVisibility(View.GONE);
		} else if (from !=null && from.equals("mycenter")) {
			setaddress_dle_text1.setVisibility(View.VISIBLE);
			imageview_1.setVisibility(View.VISIBLE);
			imageview_2.setVisibility(View.VISIBLE);
		}
		setaddress_setMore_btn1 = getButton(R.id.setaddress_setMore_btn1);

		back.setOnClickListener(this);
		diqu.setOnClickListener(this);
		moren.setOnClickListener(this);
		setadd_image_moren.setOnClickListener(this);
		setadd_imgMap.setOnClickListener(this);
		
		setaddress_dle_text1.setOnClickListener(this);
		setaddress_setMore_btn1.setOnClickListener(this);
		waitDialog = new WaitDialog(this);
		
		// Tapping blank space on the root layout hides the soft keyboard.
		showaddress_activity.setOnTouchListener(new View.OnTouchListener() {  
	        @Override  
	        public boolean onTouch(View v, MotionEvent event) {  
	            //隐藏键盘  
	            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	            // getCurrentFocus() is null when no view holds focus, and then the touch is not
	            // consumed; returning the result consumes the touch only when the keyboard was
	            // actually hidden.
	            View focus = getCurrentFocus();
	            return focus != null && imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);  
	        }  
	    });  
		
	}

	@Override
	public void setContent() {
		setContentView(R.layout.showaddress_activity);
	}

	@Override
	public void setModel() {
		// Loads the stored record for areId; ShowHand fills the form when the reply arrives.
		new ShowHand(context).execute();
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setadd_imgMap:
				openMap();
			break;
		case R.id.setadd_image_moren:
			// Each tap flips MorenTag and sets MorenTag1 to match, so MorenTag1 records that the
			// user touched the toggle and which way it ended.
			if (MorenTag == true) {
				setadd_image_moren.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_no));
				MorenTag = false;
				MorenTag1 = false;
			} else if (MorenTag == false) {
				setadd_image_moren.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
				MorenTag = true;
				MorenTag1 = true;
			}
			
			break;

		case R.id.setadd_left_back1:
			finish();
			ActivityUtil.finishEnd(this);
			break;

		case R.id.setadd_diqu1:
			// When ActivityUtil.isFastClick reports a fast click, the tap is only logged and no
			// picker opens.
			if (ActivityUtil.isFastClick()) {
				LOG.i("fastClick", "**************************");
			} else {
				LOG.i("normalClick", "========================================");
				showAddressWindow(v);
			}

			break;
		case R.id.setaddress_dle_text1:
			// The row is made unclickable before the request, so a second tap cannot fire another
			// delete.
			setaddress_dle_text1.setClickable(false);
			new DeluHand(context).execute();
			break;
		case R.id.setaddress_setMore_btn1:

			// The postal code is optional: zipCod records whether one was typed, and its format is
			// checked below only in that case.
			if (youbianEditText.getText().toString().trim() != null
					&& !youbianEditText.getText().toString().trim()
							.equals("")) {
				if (youbianEditText.getText().toString().trim() != null
						|| !youbianEditText.getText().toString().trim().equals("")) {
					zipCod = true;
				}
			} else {
				zipCod = false;
			}
			// Name, phone and street address are required and checked in that order, so the toast
			// names the first empty one. The phone is then rejected above 20 characters before
			// ActivityUtil.isShouhuNo checks its format.
			if (nameEditText.getText().toString().trim() != null
					&& !nameEditText.getText().toString().trim().equals("")) {
				if (phoneEditText.getText().toString().trim() != null
						&& !phoneEditText.getText().toString().trim()
								.equals("")) {
					if (addinfoEditText.getText().toString().trim() != null
							&& !addinfoEditText.getText().toString().trim().equals("")) {
						if (phoneEditText.getText().toString().trim().length() > 20) {
							ActivityUtil.showToast(context, "号码长度过长");
							return;
						}else{
							if (ActivityUtil.isShouhuNo(phoneEditText.getText().toString().trim())) {
								if (zipCod && !ActivityUtil.isZipNO(youbianEditText.getText().toString().trim())) {
									
									ActivityUtil.showToast(context, "邮编格式不正确");
									return;
								} else {
									// Save always runs ReceiHand. UpDHand is added only when
									// CliTag is false and the last tap on the toggle turned it on;
									// for example, a loaded default address toggled off and then
									// on again sends both requests. CliTag also stays false if the
									// load never succeeded. The first and last branches do the
									// same thing.
									if (CliTag == true && MorenTag1 == true) {
										new ReceiHand(context).execute();
									} else if (CliTag == false && MorenTag1 == true) {
										new ReceiHand(context).execute();
										new UpDHand(context).execute();
									}else{
										new ReceiHand(context).execute();
									}

								}
							} else {
								ActivityUtil.showToast(context, "手机号码格式不正确");
							}
						}
					} else {
						ActivityUtil.showToast(context, "详细地址不能为空");
					}
				} else {
					ActivityUtil.showToast(context, "手机号码不能为空");
				}

			} else {
				ActivityUtil.showToast(context, "收货人姓名不能为空");
			}

			break;

		}
	}
	/**
	 * Request code used to match the map screen's reply in onActivityResult.
	 */
	private int MYLOCATION = 1;
	private void openMap(){
		Intent intent = new Intent(ShowAddressActivity.this, MyLocationActivity.class);
		startActivityForResult(intent, MYLOCATION);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply with this request code and non-null extras fills the street
		// field, from the "xiangxidizhi" extra; any other result leaves the form unchanged.
		switch (resultCode) {
		case RESULT_OK:
			if(requestCode==MYLOCATION){
				if(data.getExtras()!=null){
					addinfoEditText.setText(data.getExtras().getString("xiangxidizhi").trim());
				}
			}
			break;

		default:
			break;
		}
		
	}

	static Activity myaActivity;

	private void showAddressWindow(View v) {
		// Saving area first lets the dismiss listener undo the ids written by taps on intermediate
		// levels.
		areaBeforePicker = area;
		pupWindow = new showWindow(this);
		// Dims the screen to half opacity while the popup is open; the dismiss listener sets it
		// back to 1.0.
		backgroundAlpha(0.5f);
		pupWindow.setOnDismissListener(new poponDismissListener());
		pupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Runs on every close of the picker, whether by cancel, an outside touch or a finished choice.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1.0f);
			// Closed before the last level, the popup keeps the region the address had.
			GetAddress shown = ((showWindow) pupWindow).getAddress;
			if (shown == null || shown.getArea() == null) {
				area = areaBeforePicker;
			}

		}

	}

	/**
	 * Full-screen popup that walks the region levels. Each request asks for the entries under
	 * areaId, starting from an empty id, and a reply that carries a region string ends the walk.
	 */
	public class showWindow extends PopupWindow {
		private GetAddressAdapter adapter;
		private View popView;
		private ListView listView;
		private Button btn_next;
		private Button btn_cancel;
		private Button clin, qust;
		/**
		 * Id sent with the next request; it is empty for the first request.
		 */
		private String areaId = "";
		private String name, phone, addresss, zipcode, isdedault;
		private List<GetAddressList> list;
		GetAddress getAddress;
		GetAddressModel getAddressModel;
		/**
		 * Ids tapped since the last step back, in tap order; requestPrevious reads this list and
		 * then clears it.
		 */
		private List<String> areaIdList = new ArrayList<String>();

		public showWindow(Context context) {
			super(context);
			// 获得Layoutinfalter对象
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 通过layotinfalter对象将布局文件转换为view对象
			popView = inflater.inflate(R.layout.activity_getaddress, null);
			// 初始化弹窗的组件
			initView();
			// 添加弹窗界面
			setContentView(popView);
			// 设置选项显示的宽度
			setWidth(LayoutParams.FILL_PARENT);
			// 设置选项显示的高度
			setHeight(LayoutParams.FILL_PARENT);
			// 获取焦点
			setFocusable(true);
			// 响应选项菜单外部的事件
			setOutsideTouchable(true);
			// A background drawable is set so the popup has a translucent grey backdrop;
			// PopupWindow uses it for outside-touch dismissal.
			ColorDrawable cd = new ColorDrawable(0x7dc0c0c0);
			setBackgroundDrawable(cd);
			adapter = new GetAddressAdapter(context);
			listView.setAdapter(adapter);

			adapter.notifyDataSetChanged();

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// getAddress holds the last reply, so position indexes the list currently
					// shown. If there is no list, areaId keeps its previous value.
					LOG.i("GETADD", (getAddress == null || getAddress.getList() == null) ? "0" : getAddress.getList().size() + "");
					if (getAddress != null && getAddress.getList() != null
							&& getAddress.getList().size() > 0) {
						areaId = getAddress.getList().get(position).getId();
					}
					LOG.i("====listView:areaId====", areaId);
					
					if(areaId.equals("3218")){
						setadd_imgMap.setVisibility(View.VISIBLE);
					}else{
						setadd_imgMap.setVisibility(View.INVISIBLE);
					}
					// Every tap is recorded, so two entries mean the user is two levels deep when
					// requestPrevious runs.
					areaIdList.add(areaId);

					LOG.i("点击item后的集合长度：==", areaIdList.size() + "");
					LOG.i("===========", areaIdList.toString());

					if (getAddress != null && getAddress.getList() != null
							&& getAddress.getList().size() > 0) {
						// area follows the latest tap, so after the last level it holds the
						// deepest id chosen; the dismiss listener undoes this if the walk is
						// cancelled.
						area = getAddress.getList().get(position).getId();

					}

					GetAddressList add1 = list.get(position);

					// Flags the tapped row and clears the flag on every row with a different id,
					// so only one id is flagged. A row that is already flagged is left as it is,
					// and the adapter is not refreshed.
					if (add1.isFlag() == false) {
						add1.setFlag(true);
						list.set(position, add1);

						for (int i = 0; i < list.size(); i++) {
							if (list.get(position).getId()
									.equals(list.get(i).getId())) {
							} else {
								GetAddressList add2 = list.get(i);
								add2.setFlag(false);
								list.set(i, add2);
							}
						}
						adapter.notifyDataSetChanged();
					}

					// requestNext reads the flag just set to choose which id to load.
					requestNext();
				}
			});

			// The first request starts as soon as the popup is built, using the empty areaId.
			setModel();

		}

		public void setModel() {
			// The wait dialog shown here is closed by MyHand.updateUI.
			waitDialog.showDialog();
			new MyHand(context).execute();
		}

		private void initView() {
			listView = (ListView) popView.findViewById(R.id.getaddress_listview);
			listView.setVerticalScrollBarEnabled(false);
			
			btn_next = (Button) popView.findViewById(R.id.getaddress_button_next);
			btn_cancel = (Button) popView.findViewById(R.id.getaddress_button_cancel);
			// 退出事件的响应
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// Despite its name, this button steps back a level.
			btn_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					requestPrevious();
				}
			});
		}

		private void requestNext() {
			// Scans the adapter's rows and takes the id of the last flagged one; if none is
			// flagged, areaId keeps its current value.
			for (int i = 0; i < adapter.getList().size(); i++) {
				if (adapter.getList().get(i).isFlag() == true) {
					areaId = adapter.getList().get(i).getId();
					LOG.i("=========areaId==============", areaId);
				}
			}
			new MyHand(context).execute();
		}

		private void requestPrevious() {

			LOG.i("点击上一步里的集合长度：==", areaIdList.size() + "");

			// Two recorded levels means the user is two steps deep; the loop walks from the last
			// entry to the first, leaving areaId at the first entry, and a single request is
			// then fired for it.
			if (areaIdList.size() == 2) {

				for (int i = areaIdList.size() - 1; i >= 0; i--) {
					areaId = areaIdList.get(i);
					LOG.i("===========areaId", areaId);
				}
				new MyHand(context).execute();
			} else if (areaIdList.size() == 1 || areaIdList.size() == 0) {
				areaId = "";
				new MyHand(context).execute();
			}
			// Because the list is cleared, a second press in a row always takes the empty-id
			// branch.
			areaIdList.clear();
		}

		class MyHand extends HandlerHelp {

			public MyHand(Context context) {
				super(context);
				// Each request builds its own GetAddressModel into the popup's shared field.
				getAddressModel = new GetAddressModel(context);
			}

			@Override
			public void updateUI() {
				waitDialog.closeDialog();
				LOG.i("GETADDRESS", getAddress + "");
				if (getAddress != null) {
					// Status "0" shows an error. Status "1" either lists the next level or, when
					// the reply carries a region string, finishes the walk. Any other status only
					// closes the wait dialog.
					if (getAddress.getStatusCode().equals("0")) {
						ActivityUtil.showToast(context, "内部错误");
					} else if (getAddress.getStatusCode().equals("1")) {
						// No region string means more levels remain: the reply's list replaces the
						// adapter rows and is kept in list so taps can flag its entries.
						if (getAddress.getArea() == null) {
							list = new ArrayList<GetAddressList>();
							list = getAddress.getList();
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						} else {
							LOG.i("得到值", "执行跳转");
							
							// The finished region text goes into address and into the label.
							// dismiss then runs the listener, which keeps area because getArea is
							// set.
							address = getAddress.getArea();
							diqu.setText(address);
							dismiss();
						}
					}
				} else {
					ActivityUtil.showToast(context, "数据未能请求");
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				// Fetches the entries, or the final text, for the current areaId. The result
				// replaces getAddress, which item taps and the dismiss listener both read.
				getAddress = getAddressModel.RequestGetAddress(areaId);
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}

	}

	@SuppressLint("NewApi")
	private void UpDataMoren() {

		if (MorenTag == false) {
			setadd_image_moren.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_no));
			isDefault = "0";

		} else if (MorenTag == true) {
			setadd_image_moren.setBackground(context.getResources().getDrawable(R.drawable.shezhimoren_yes));
			isDefault = "1";
		}
	}

	class ShowHand extends HandlerHelp {

		public ShowHand(Context context) {
			super(context);
			getAreaModel = new GetAreaModel(context);
		}

		@SuppressLint("NewApi")
		@Override
		public void updateUI() {
			// On status "1", only entry 0 of the returned list is used to fill the form.
			if (getAreaEntity != null) {
				if (getAreaEntity.getStatusCode().equals("1")) {

					nameEditText.setText(getAreaEntity.getList().get(0)
							.getConsignee());
					phoneEditText
							.setText(getAreaEntity.getList().get(0).getPhone());
					youbianEditText.setText(getAreaEntity.getList().get(0)
							.getZipCode());

					isDefault = getAreaEntity.getList().get(0).getIsDefault();
					addinfoEditText.setText(getAreaEntity.getList().get(0)
							.getAddress());

					// The stored flag sets MorenTag for the save request and CliTag for the branch
					// choice in onClick; for example, isDefault "1" gives MorenTag true and CliTag
					// false.
					if (getAreaEntity.getList().get(0).getIsDefault()
							.equals("1")) {
						MorenTag = true;
						CliTag = false;
						setadd_image_moren.setBackground(context
								.getResources().getDrawable(
										R.drawable.shezhimoren_yes));
					} else {
						setadd_image_moren.setBackground(context
								.getResources().getDrawable(
										R.drawable.shezhimoren_no));
						MorenTag = false;
						CliTag = true;
					}
				} else {
					ActivityUtil.showToast(context, "数据请求错误");
				}
			} else {
				ActivityUtil.showToast(context, "数据未请求");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Loads the record for the id from the intent, using the token cached under
			// StringUtil.TOKEN, or empty if there is none.
			getAreaEntity = getAreaModel.RequestGetAreaInfo(
					CacheUtils.getString(context, StringUtil.TOKEN, ""), areId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}

	}

	class ReceiHand extends HandlerHelp {

		public ReceiHand(Context context) {
			super(context);
			receiverUporAddModel = new ReceiverUporAddModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" closes the screen. "0", "2", "3" and "4" each show their own toast, and
			// any other code shows an unknown-error toast.
			if (receiverUporAddEntity != null) {
				if (receiverUporAddEntity.getStatusCode().equals("0")) {

					ActivityUtil.showToast(context, "内部错误");

				} else if (receiverUporAddEntity.getStatusCode().equals("1")) {
					finish();
					ActivityUtil.finishEnd(ShowAddressActivity.this);
				} else if (receiverUporAddEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(context, "无效用户");
				} else if (receiverUporAddEntity.getStatusCode().equals("3")) {
					ActivityUtil.showToast(context, "无效地址");
				} else if (receiverUporAddEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(context, "收货地址不能超过20个");
				} else {
					ActivityUtil.showToast(context, "未知错误");
				}

			} else {
				ActivityUtil.showToast(context, "数据未能请求");
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {

			// isDefault is recomputed from MorenTag just before sending, so the toggle's last
			// state overrides the loaded value.
			if (MorenTag == true) {
				isDefault = "1";
			} else {
				isDefault = "0";
			}
			// Sends the trimmed field text, the region id held in area, the flag, and the record
			// id areId, with the cached token.
			receiverUporAddEntity = receiverUporAddModel.RequestGetBrandProductInfo(CacheUtils.getString(context, StringUtil.TOKEN, ""),
					nameEditText.getText().toString().trim(), phoneEditText
							.getText().toString().trim(), area, addinfoEditText
							.getText().toString().trim(), youbianEditText
							.getText().toString().trim(), isDefault, areId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	private class UpDHand extends HandlerHelp {

		public UpDHand(Context context) {
			super(context);
			upDefaultModel = new UpDefaultModel(context);
		}

		@SuppressLint("NewApi")
		@Override
		public void updateUI() {
			// On status "1", only the icon is redrawn, to the image opposite the current MorenTag;
			// MorenTag itself keeps its value.
			if (upDefaultEntity != null) {
				if (upDefaultEntity.getStatusCode().equals("1")) {
					if (MorenTag == true) {
						setadd_image_moren.setBackground(context.getResources()
								.getDrawable(R.drawable.shezhimoren_no));
						MorenTag = true;
					} else if (MorenTag == false) {
						setadd_image_moren.setBackground(context.getResources()
								.getDrawable(R.drawable.shezhimoren_yes));
						MorenTag = false;
					}
				} else {
					ActivityUtil.showToast(context, "修改失败");
				}
			} else {
				ActivityUtil.showToast(context, "网络未请求");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Sends only the token and the record id; no flag value is included.
			upDefaultEntity = upDefaultModel.RequestGetUserAreaInfo(
					CacheUtils.getString(context, StringUtil.TOKEN, ""), areId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	private class DeluHand extends HandlerHelp {

		public DeluHand(Context context) {
			super(context);
			areaModel = new DelUserAreaModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" closes the screen; any other status, or no reply, shows a toast.
			if (eArea != null) {
				if (eArea.getStatusCode().equals("1")) {
					finish();
					ActivityUtil.finishEnd(ShowAddressActivity.this);
				} else {
					ActivityUtil.showToast(context, "请求错误");
				}
			} else {
				ActivityUtil.showToast(context, "数据未请求");
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The delete uses the same record id as the load.
			eArea = areaModel.RequestGetUserAreaInfo(CacheUtils.getString(
					context, StringUtil.TOKEN, ""), areId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled here, closing the screen the same way as the
		// back button in onClick. Repeated events and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			ActivityUtil.finishEnd(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
