/*
 * Shows the server-side shopping cart in a list. From it the user can check rows, change
 * quantities, check or uncheck all, batch-delete in an edit mode and go to checkout. Each server
 * call is a HandlerHelp subclass: its doTask stores the reply in a shared entity field, and its
 * updateUI then reads that field and updates the views. Most successful changes end by starting
 * ChuaXunGouwucheCountHandler, which refetches the whole cart and rebinds the adapter. The
 * handlers share the cart list clist, the select-all flag ck, the mode flag show, the token and
 * device id, and one WaitDialog that the calls open and their updateUI closes. onResume resets the
 * screen to normal mode and triggers that refetch, so the list is rebuilt whenever the screen
 * comes back.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AlterCartURIServiceEntity;
import com.example.yiyaoguan111.entity.Batch_del_V2_Entity;
import com.example.yiyaoguan111.entity.CheckedCartItemURIServiceEntity;
import com.example.yiyaoguan111.entity.DeleteCartItemURIServiceEntity;
import com.example.yiyaoguan111.entity.GetCartURIServiceEntity;
import com.example.yiyaoguan111.entity.GetCartURIServiceListEntity;
import com.example.yiyaoguan111.model.AlterCartURIServiceModel;
import com.example.yiyaoguan111.model.Batch_del_V2Model;
import com.example.yiyaoguan111.model.CheckedCartItemURIServiceModel;
import com.example.yiyaoguan111.model.DeleteCartItemURIServiceModel;
import com.example.yiyaoguan111.model.GetCartURIServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.NativeReadBitMap;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyShopCarActivity extends BaseNewActivity{

	private ListView listview;
	private ShopCarAdapter adapter;
	private TextView title_center_tv;
	private ImageButton title_right_ib,back;
	private Button wancheng,shop_car_jiesuan,go_shop,shop_car_all_delete,bianji;
	private ImageView shop_car_quanxuan,nothing_chacha;
	/**
	 * Select-all state: true while every cart row is checked. It picks the select-all icon and
	 * decides whether a select-all tap sends "1" (check all) or "2" (uncheck all).
	 */
	private boolean ck = false;
	private TextView shop_car_heji,tx,nothing_name;
	private TextView shop_car_jifen;
	/**
	 * Static reference to the most recent instance, assigned in setupView.
	 */
	static Activity activity;
	private List<GetCartURIServiceListEntity> clist;
	/**
	 * sessionId is the login token read from CacheUtils and stays empty when logged out. uuid
	 * comes from ActivityUtil.getPhoneInfo and stays null if that call throws on first creation.
	 */
	private String uuid,sessionId="";
	/**
	 * Name of a product passed in the "nothing" extra; a non-empty value shows the sold-out
	 * banner.
	 */
	private String nothing ="";
	private GetCartURIServiceEntity getCartURIServiceEntity;
	private GetCartURIServiceModel getCartURIServiceModel;
	/**
	 * One wait dialog for the whole screen: onStart and the handlers open it, each response path
	 * in updateUI closes it, and onStop closes it too.
	 */
	WaitDialog dialog = new WaitDialog(this);
	/**
	 * Mode flag: 1 is normal mode and 2 is edit mode. The refresh handlers read it to decide
	 * whether the edit button is shown.
	 */
	private int show =1;
	/**
	 * Counts consecutive null cart responses for the retry in ChuaXunGouwucheCountHandler. Any
	 * non-null response resets it to 0, and so does running out of retries.
	 */
	private int requestTag = 0;
	private RelativeLayout myshop_car_bottom,nothingrel;
	private ImageView myshop_car_wuimg;
	private TextView myshop_car_wutv,myshop_car_wutvt;
	/**
	 * Reply and model for the check/uncheck-all call made by QuanXuanHandler. ShopCarAdapter
	 * declares fields of the same names that hide these inside the adapter, so the per-row
	 * CheckHandler uses its own pair.
	 */
	private CheckedCartItemURIServiceEntity checkedCartItemURIServiceEntity;
	private CheckedCartItemURIServiceModel checkedCartItemURIServiceModel;
	private Batch_del_V2_Entity batch_del_V2_Entity;
	private Batch_del_V2Model batch_del_V2Model;
	@Override
	public void setupView() {
		activity = this;
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		// When opened through upActivity, the extras carry the sold-out name; without extras
		// nothing is reset to empty. If the extras exist but lack the key, Bundle.getString
		// returns null, which initView also treats as no banner.
		if (getIntent().getExtras()!= null) {
			nothing = getIntent().getExtras().getString("nothing");
		}else {
			nothing = "";
		}
		// If the device id lookup throws, the stack trace is printed and uuid keeps its previous
		// value.
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// initView runs after nothing is set because it reads nothing to decide on the banner.
		initView();
	}

	private void initView() {
		myshop_car_bottom = (RelativeLayout) this.findViewById(R.id.myshop_car_bottom);
		myshop_car_wuimg = (ImageView) this.findViewById(R.id.myshop_car_wuimg);
		myshop_car_wutv = (TextView) this.findViewById(R.id.myshop_car_wutv);
		myshop_car_wutvt = (TextView) this.findViewById(R.id.myshop_car_wutvt);
		go_shop = (Button) this.findViewById(R.id.go_shop);
		nothingrel = (RelativeLayout) this.findViewById(R.id.nothing);
		listview = (ListView) this.findViewById(R.id.shop_car_listview);
		listview.setDividerHeight(0);
		title_center_tv = (TextView) this.findViewById(R.id.title_center_tv);
		title_center_tv.setText("购物车");
		bianji = (Button) this.findViewById(R.id.title_right_tijiao_btn);
		bianji.setText("编辑");
		bianji.setVisibility(View.VISIBLE);
		bianji.setTextColor(getResources().getColor(R.color.black));
		shop_car_all_delete =(Button) this.findViewById(R.id.shop_car_all_delete);
		wancheng = (Button) this.findViewById(R.id.title_right_OK_btn);
		// The title bar starts in normal mode, with the edit button visible and the done button
		// and title image button hidden; the edit and done click cases swap those two buttons.
		wancheng.setVisibility(View.GONE);
		title_right_ib = (ImageButton) this.findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton) this.findViewById(R.id.title_left_ib);
		shop_car_quanxuan = (ImageView) this.findViewById(R.id.shop_car_quanxuan);
		shop_car_heji = (TextView)this. findViewById(R.id.shop_car_heji);
		tx = (TextView)this.findViewById(R.id.tx);
		shop_car_jifen = (TextView) this.findViewById(R.id.shop_car_jifen);
		shop_car_jiesuan = (Button)this. findViewById(R.id.shop_car_jiesuan);
		nothing_chacha = (ImageView) this.findViewById(R.id.nothing_chacha);
		nothing_name =(TextView) this.findViewById(R.id.nothing_name);
		
		// Example: nothing "X" shows the banner with the text 商品X;已经被别人抢光了…, while null or empty
		// hides it.
		if (nothing !=null && !nothing.equals("")) {
			nothingrel.setVisibility(View.VISIBLE);
			nothing_name.setText("商品"+nothing+";已经被别人抢光了，下次记得再眼疾手快一点哦！！");
		}else {
			nothingrel.setVisibility(View.GONE);
		}
		
		// ck is still false on first creation, so the unchecked icon shows until the first cart
		// response sets the real state.
		if (ck) {
			shop_car_quanxuan.setImageBitmap(NativeReadBitMap.readBitMap(context, R.drawable.car_xuanzhong));
		}else {
			shop_car_quanxuan.setImageBitmap(NativeReadBitMap.readBitMap(context, R.drawable.car_weixuanzhong));
		}
		back.setOnClickListener(onclick);
		shop_car_quanxuan.setOnClickListener(onclick);
		shop_car_jiesuan.setOnClickListener(onclick);
		nothing_chacha.setOnClickListener(onclick);
		bianji.setOnClickListener(onclick);
		wancheng.setOnClickListener(onclick);
		shop_car_all_delete.setOnClickListener(onclick);
		go_shop.setOnClickListener(onclick);
		// When the CARTAGG flag is set the back button is hidden, and onKeyDown also leaves the
		// back key unconsumed in that case.
		if (CacheUtils.getBoolean(context, "CARTAGG", false)) {
			back.setVisibility(View.GONE);
		}else {
			back.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One listener for all title and bottom-bar buttons, dispatched on the view id.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_left_ib:
				Intent intent = new Intent();
				// Broadcasts action "288" before finishing; the same action is also sent after
				// each successful cart fetch and quantity change.
				intent.setAction("288");
				MyShopCarActivity.this.sendBroadcast(intent);
				finish();
				ActivityUtil.finishEnd(MyShopCarActivity.this);
				break;

			case R.id.title_right_tijiao_btn://编辑
				// Entering edit mode sets show to 2 before the refetch, so its updateUI keeps the
				// edit button hidden. The total, label, checkout and points views are hidden and
				// the batch delete button is shown.
				dialog.showDialog();
				show = 2;
				new ChuaXunGouwucheCountHandler(context).execute();
				shop_car_all_delete.setVisibility(View.VISIBLE);
				shop_car_heji.setVisibility(View.GONE);
				tx.setVisibility(View.GONE);
				shop_car_jiesuan.setVisibility(View.GONE);
				shop_car_jifen.setVisibility(View.GONE);
				bianji.setVisibility(View.GONE);
				wancheng.setVisibility(View.VISIBLE);
				wancheng.setText("完成");
				wancheng.setTextColor(getResources().getColor(R.color.black));
				break;
				
			case R.id.title_right_OK_btn://完成
				// Leaving edit mode sets show back to 1 and restores the normal bottom bar; the
				// refetch then shows the edit button if the cart is not empty.
				dialog.showDialog();
				show = 1;
				new ChuaXunGouwucheCountHandler(context).execute();
				shop_car_all_delete.setVisibility(View.GONE);
				shop_car_heji.setVisibility(View.VISIBLE);
				tx.setVisibility(View.VISIBLE);
				shop_car_jiesuan.setVisibility(View.VISIBLE);
				shop_car_jifen.setVisibility(View.VISIBLE);
				bianji.setVisibility(View.VISIBLE);
				wancheng.setVisibility(View.GONE);
				wancheng.setText("完成");
				wancheng.setTextColor(getResources().getColor(R.color.black));
				break;
				
			case R.id.go_shop:
				// Broadcasts "289", opens YaoHomeActivity and closes this screen through
				// ActivityUtil.finishEnd.
				Intent intentgo = new Intent();
				intentgo.setAction("289");
				MyShopCarActivity.this.sendBroadcast(intentgo);
				LOG.i("CARR", "----");
				Intent intentgg = new Intent(MyShopCarActivity.this,YaoHomeActivity.class);
				startActivity(intentgg);
				ActivityUtil.finishEnd(MyShopCarActivity.this);
				break;
				
			case R.id.nothing_chacha:
				// Dismisses the sold-out banner and clears the stored name along with it.
				nothing = "";
				nothingrel.setVisibility(View.GONE);
				break;
				
			case R.id.shop_car_quanxuan:
				dialog.showDialog();
				// Joins every product id in clist, each followed by a comma, whatever each row's
				// checked state; for example, ids 12 and 34 give "12,34,".
				StringBuffer str2 = new StringBuffer();
				for (int i = 0; i < clist.size(); i++) {
					str2.append(clist.get(i).getProductid()+","); 
				}
				 String str = str2.toString();
				// The current ck decides the request: true sends "2" to uncheck all, false sends
				// "1" to check all. ck and the icon flip at once, before the reply arrives; on
				// success QuanXuanHandler refetches the cart, whose updateUI recomputes ck from
				// the server's rows.
				if (ck) {
					new QuanXuanHandler(MyShopCarActivity.this, str, "2").execute();
					ck =false;
					shop_car_quanxuan.setImageResource(R.drawable.car_weixuanzhong);
				}else {
					new QuanXuanHandler(MyShopCarActivity.this, str, "1").execute();
					ck =true;
					shop_car_quanxuan.setImageResource(R.drawable.car_xuanzhong);
				}
				
				break;
				
			case R.id.shop_car_jiesuan:
				// When isFastClick reports true the tap does nothing, which filters repeated taps.
				if (ActivityUtil.isFastClick()) {  
				}else {
					// The token is reread on each tap so that a login done since the last resume
					// counts. With no token the login screen opens instead of checkout.
					sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
					if (sessionId == null || sessionId.equals("")) {
						SelfCenter_Login_Activity.upActivity(MyShopCarActivity.this);
					}else {
						// Checks the last fetch response rather than clist: a null entity or an
						// empty cart shows the 请选择商品 toast.
						if (getCartURIServiceEntity == null || getCartURIServiceEntity.getCart().size() <= 0) {
							ActivityUtil.showToast(context, "请选择商品");
						}else {
							// f ends true only if some row has checked "1", and the loop stops at
							// the first such row. Example: rows "0","1","0" stop at index 1 with f
							// true, while all "0" leave f false and show the toast.
							boolean f = false;
							for (int i = 0; i < clist.size(); i++) {
								if (clist.get(i).getChecked().equals("1")) {
									f = true;
									break;
								}else {
									f =false;
								}
							}
							if (f) {
								// With a checked row the screen opens JieSuanActivity and closes
								// itself.
								Intent intent2 = new Intent(MyShopCarActivity.this, JieSuanActivity.class);
								startActivity(intent2);
								ActivityUtil.finishEnd(MyShopCarActivity.this);
							}else {
								ActivityUtil.showToast(context, "请选择商品");
							}
						}
					}
				}
				break;
				
				
			case R.id.shop_car_all_delete: //批量删除
				// Records the "manage" analytics event through MobclickAgent before collecting
				// ids.
				MobclickAgent.onEvent(MyShopCarActivity.this, "manage");
				StringBuffer strapp = new StringBuffer();
				boolean b= false;
				// Collects only the checked rows' product ids, each followed by a comma; for
				// example, checked ids 5 and 7 give "5,7,". b records whether any row was checked,
				// so an empty selection shows a toast and sends nothing.
				for (int i = 0; i < clist.size(); i++) {
					if (clist.get(i).getChecked().equals("1")) {
						b =true;
						strapp.append(clist.get(i).getProductid()+",");
					}
				}
				String deletestr= strapp.toString();
				if (b) {
					new BeachDeleteHandler(context, deletestr).execute();
				}else {
					ActivityUtil.showToast(context, "您还没有选中商品哦");
				}
				break;
			}
		}
	};
	
	/**
	 * Starts the cart screen from mActivity with data in the "nothing" extra, which setupView
	 * reads for the sold-out banner; null or empty data shows no banner.
	 */
	public static void upActivity(Activity mActivity,String data){
		final Activity m = mActivity;
		Intent intent = new Intent(m,MyShopCarActivity.class);
		intent.putExtra("nothing", data);
		m.startActivity(intent);
	}
	
	
	@Override
	public void setContent() {
		// Inflates shop_car_all, whose views initView then looks up by id.
		this.setContentView(R.layout.shop_car_all);
	}

	@Override
	public void setModel() {
		// The row handlers send the adapter's sessionid and uuid; onResume keeps its sessionid
		// up to date.
		adapter = new ShopCarAdapter(this, sessionId, uuid);
		listview.setAdapter(adapter);
		// Tapping a row opens the product detail for the clist entry at the same position, so
		// clist has to hold the list the adapter is showing; the refresh handler keeps both
		// pointing at one list.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Taps within the fast-click window are ignored.
				if (ActivityUtil.isFastClick()) {  
				} else { 
					ShangPin_InfoActivity.upActivity(MyShopCarActivity.this, clist.get(arg2).getProduct_name(), clist.get(arg2).getProductid());
				}

			}
		});

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled, not repeats. With CARTAGG set, false is
		// returned so the event is not consumed here. Otherwise it behaves like the back button:
		// broadcast "288", finish, and return true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
			if (CacheUtils.getBoolean(context, "CARTAGG", false)) {
				return false;
			} else {
				Intent intent = new Intent();
				intent.setAction("288");
				MyShopCarActivity.this.sendBroadcast(intent);
				finish();
				ActivityUtil.finishEnd(MyShopCarActivity.this);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * 类描述：批量删除
	 * 
	 */
	class BeachDeleteHandler extends HandlerHelp {
		/**
		 * Comma-terminated list of checked product ids built by the batch delete click.
		 */
		private String delepid;
		public BeachDeleteHandler(Context context, String delepid) {
			super(context);
			this.delepid = delepid;
			// The model is stored in the activity field, where doTask reads it.
			batch_del_V2Model = new Batch_del_V2Model(context);
		}

		@Override
		public void updateUI() {
			// Status "1" means the delete succeeded, and the whole cart is refetched to redraw
			// rows and totals; any other result leaves the list as it is.
			if (batch_del_V2_Entity != null && batch_del_V2_Entity.getStatusCode().equals("1")) {
				new ChuaXunGouwucheCountHandler(MyShopCarActivity.this.context).execute();
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("**************************************", "uuid"+uuid+"delepid"+delepid);
			// Uses the activity's sessionId and uuid, not the adapter's copies. The reply goes
			// into the shared batch_del_V2_Entity field for updateUI.
			batch_del_V2_Entity = batch_del_V2Model.RequestBatch_del_V2(sessionId, uuid, delepid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
	
	/**
	 * 
	 * 类描述：全选与取消全选
	 */
	class QuanXuanHandler extends HandlerHelp {
		/**
		 * pidall is the comma-terminated id list; fg is "1" to check all or "2" to uncheck all.
		 */
		String pidall,fg;
		public QuanXuanHandler(Context context,String pidall,String fg) {
			super(context);
			this.pidall = pidall;
			this.fg = fg;
			checkedCartItemURIServiceModel = new CheckedCartItemURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			// Status "1" leaves the dialog open and starts a cart refetch, whose updateUI closes
			// it. Status "0" closes it with an 错误 toast, and a null reply just closes it.
			if (checkedCartItemURIServiceEntity != null) {
				if (checkedCartItemURIServiceEntity.getStatusCode().equals("1")) {
					// 成功
					new ChuaXunGouwucheCountHandler(MyShopCarActivity.this).execute();
				}else if (checkedCartItemURIServiceEntity.getStatusCode().equals("0")) {
					dialog.closeDialog();
					ActivityUtil.showToast(MyShopCarActivity.this, "错误");
				}
			} else {
				dialog.closeDialog();
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// The reply lands in the activity's checkedCartItemURIServiceEntity, not the adapter's
			// field of the same name.
			checkedCartItemURIServiceEntity =  checkedCartItemURIServiceModel.RequestAlterCartURIServiceEntity(sessionId, uuid, pidall, fg);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/**
	 * 
	 * 购物车
	 * 
	 */
	class ChuaXunGouwucheCountHandler extends HandlerHelp {

		/**
		 * Each instance creates a fresh GetCartURIServiceModel in the shared field. The reply is
		 * written to getCartURIServiceEntity, which ChuaXunGouwucheCountHandler2 shares as well.
		 */
		public ChuaXunGouwucheCountHandler(Context context) {
			super(context);
			getCartURIServiceModel = new GetCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			// clist points at the adapter's list before the response is checked, so after a
			// failed fetch it still matches the rows shown, and after an empty fetch it is
			// cleared together with the adapter list.
			clist = adapter.list;
			if (getCartURIServiceEntity != null) {
				// Status "1" is success: the retry counter resets, the dialog closes and "288" is
				// broadcast before the rows are shown.
				if (getCartURIServiceEntity.getStatusCode().equals("1")) {
					requestTag = 0;
					dialog.closeDialog();
					Intent intent = new Intent();
					intent.setAction("288");
					MyShopCarActivity.this.sendBroadcast(intent);
					// A null or empty cart clears the adapter's list and shows the empty-cart
					// image, texts and go-shopping button. It hides the edit and done buttons and
					// the bottom bar.
					if (getCartURIServiceEntity.getCart() == null||getCartURIServiceEntity.getCart().size() <= 0) {
						adapter.list.clear();
						adapter.notifyDataSetChanged();
						bianji.setVisibility(View.GONE);
						wancheng.setVisibility(View.GONE);
						myshop_car_wuimg.setVisibility(View.VISIBLE);
						myshop_car_wutvt.setVisibility(View.VISIBLE);
						myshop_car_wutv.setVisibility(View.VISIBLE);
						myshop_car_bottom.setVisibility(View.GONE);
						go_shop.setVisibility(View.VISIBLE);
					}else {
						dialog.closeDialog();
						// In edit mode (show 2) the edit button stays hidden because the done
						// button is showing in its place.
						if (show ==2 ) {
							bianji.setVisibility(View.GONE);
						}else {
							bianji.setVisibility(View.VISIBLE);
						}
						myshop_car_wuimg.setVisibility(View.GONE);
						myshop_car_wutvt.setVisibility(View.GONE);
						myshop_car_wutv.setVisibility(View.GONE);
						myshop_car_bottom.setVisibility(View.VISIBLE);
						go_shop.setVisibility(View.GONE);
						// Recomputes select-all: as soon as one row is "0" the icon becomes
						// unchecked and ck false; otherwise every row is "1" and ck ends true.
						// Example: "1","1","0" set the checked icon twice, then the unchecked
						// icon, and stop.
						for (int i = 0; i < getCartURIServiceEntity.getCart().size(); i++) {
							if (getCartURIServiceEntity.getCart().get(i).getChecked().equals("0")) {
								shop_car_quanxuan.setImageResource(R.drawable.car_weixuanzhong);
								ck =false;
								break;
							}else {
								shop_car_quanxuan.setImageResource(R.drawable.car_xuanzhong);
								ck =true;
							}
						}
						
						// clist and the adapter now share the server's list object, so changes the
						// row handlers make through adapter.list also show in clist.
						clist = getCartURIServiceEntity.getCart();
						adapter.setList(getCartURIServiceEntity.getCart());
						// The adapter is reattached to the ListView after setList, and
						// notifyDataSetChanged redraws the rows.
						listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
						// heji is the total text; a null total shows "0".
						if (getCartURIServiceEntity.getHeji() != null) {
							shop_car_heji.setText(getCartURIServiceEntity.getHeji());
						}else {
							shop_car_heji.setText("0");
						}
					}
				}else {
					// Any status other than "1" is handled like an empty cart: rows are cleared
					// and the empty-cart views are shown.
					requestTag = 0;
					dialog.closeDialog();
					adapter.list.clear();
					adapter.notifyDataSetChanged();
					bianji.setVisibility(View.GONE);
					wancheng.setVisibility(View.GONE);
					myshop_car_wuimg.setVisibility(View.VISIBLE);
					myshop_car_wutvt.setVisibility(View.VISIBLE);
					myshop_car_wutv.setVisibility(View.VISIBLE);
					myshop_car_bottom.setVisibility(View.GONE);
					go_shop.setVisibility(View.VISIBLE);
				}
			} else {
				// retry the request a limited number of times before giving up
				if (requestTag <= 1) {
					requestTag++;
					new ChuaXunGouwucheCountHandler(MyShopCarActivity.this.context).execute();
				} else {
					requestTag = 0;
					dialog.closeDialog();
				}
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Uses the activity's sessionId and uuid; onResume rereads the token before starting
			// this handler.
			getCartURIServiceEntity = getCartURIServiceModel.RequestGetCartURIServiceInfo(sessionId, uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	/**
	 * 
	 * 删除单个商品后的回调
	 */
	class ChuaXunGouwucheCountHandler2 extends HandlerHelp {

		/**
		 * Refreshes totals after a single-item delete. Unlike ChuaXunGouwucheCountHandler, it
		 * never replaces the adapter's list or touches requestTag, because DeleteHandler has
		 * already removed the row locally.
		 */
		public ChuaXunGouwucheCountHandler2(Context context) {
			super(context);
			getCartURIServiceModel = new GetCartURIServiceModel(context);
		}

		@Override
		public void updateUI() {
			if (getCartURIServiceEntity != null) {
				if (getCartURIServiceEntity.getStatusCode().equals("1")) {
					dialog.closeDialog();
					Intent intent = new Intent();
					intent.setAction("288");
					MyShopCarActivity.this.sendBroadcast(intent);
					// A null or empty cart shows the empty-cart views and clears the adapter list.
					if (getCartURIServiceEntity.getCart() == null||getCartURIServiceEntity.getCart().size() <= 0) {
						wancheng.setVisibility(View.GONE);
						bianji.setVisibility(View.GONE);
						myshop_car_wuimg.setVisibility(View.VISIBLE);
						myshop_car_wutvt.setVisibility(View.VISIBLE);
						myshop_car_wutv.setVisibility(View.VISIBLE);
						myshop_car_bottom.setVisibility(View.GONE);
						go_shop.setVisibility(View.VISIBLE);
						adapter.list.clear();
						adapter.notifyDataSetChanged();
					}else {
						if (show == 2) {
							bianji.setVisibility(View.GONE);
						}else {
							bianji.setVisibility(View.VISIBLE);
						}
						myshop_car_wuimg.setVisibility(View.GONE);
						myshop_car_wutvt.setVisibility(View.GONE);
						myshop_car_wutv.setVisibility(View.GONE);
						myshop_car_bottom.setVisibility(View.VISIBLE);
						go_shop.setVisibility(View.GONE);
						// Same select-all recomputation as in ChuaXunGouwucheCountHandler: a
						// single "0" row makes ck false.
						for (int i = 0; i < getCartURIServiceEntity.getCart().size(); i++) {
							if (getCartURIServiceEntity.getCart().get(i).getChecked().equals("0")) {
								shop_car_quanxuan.setImageResource(R.drawable.car_weixuanzhong);
								ck =false;
								break;
							}else {
								shop_car_quanxuan.setImageResource(R.drawable.car_xuanzhong);
								ck =true;
							}
						}
						if (getCartURIServiceEntity.getHeji() != null) {
							shop_car_heji.setText(getCartURIServiceEntity.getHeji());
						}else {
							shop_car_heji.setText("0");
						}
					}
				}else {
					// A status other than "1" closes the dialog and hides only the edit button,
					// leaving the rows as they are.
					dialog.closeDialog();
					bianji.setVisibility(View.GONE);
				}
			} else {
				// A null reply closes the dialog and switches to the empty-cart views without
				// retrying.
				dialog.closeDialog();
				bianji.setVisibility(View.GONE);
				myshop_car_wuimg.setVisibility(View.VISIBLE);
				myshop_car_wutvt.setVisibility(View.VISIBLE);
				myshop_car_wutv.setVisibility(View.VISIBLE);
				myshop_car_bottom.setVisibility(View.GONE);
				go_shop.setVisibility(View.VISIBLE);
			}

		}

		@Override
		public void doTask(Message msg) throws Exception {
			getCartURIServiceEntity = getCartURIServiceModel.RequestGetCartURIServiceInfo(sessionId, uuid);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
	}
	
	/**
	 * List adapter for the cart rows, built on YasiteAdapter. setupChildViews caches a row's views
	 * in a ViewHolderShangPin, and setChildViewData binds one GetCartURIServiceListEntity and
	 * attaches the row listeners. The nested handlers send per-row check, quantity and delete
	 * requests, then update list in place.
	 */
	class ShopCarAdapter extends YasiteAdapter {
		/**
		 * Starts empty so getCount returns 0 before the first fetch. setList swaps in the given
		 * list object itself.
		 */
		List<GetCartURIServiceListEntity> list = new ArrayList<GetCartURIServiceListEntity>();

		/**
		 * uuid here is set only by the constructor, so it keeps the value the activity had when
		 * setModel ran.
		 */
		private String uuid, sessionid;

		public ShopCarAdapter(Context context,String sessionid,String uuid) {
			super(context);
			this.sessionid = sessionid;
			this.uuid = uuid;
			setImageLoader();
		}

		public ShopCarAdapter(Context context,
				List<GetCartURIServiceListEntity> list,String sessionid,String uuid) {
			super(context);
			this.list = list;
			this.sessionid = sessionid;
			this.uuid = uuid;
			setImageLoader();
		}

		public List<GetCartURIServiceListEntity> getList() {
			return list;
		}

		public void setList(List<GetCartURIServiceListEntity> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions; where a product id is needed, it is read from the row's
			// entity.
			return position;
		}

		@Override
		protected void setupChildViews(View convertView, ViewHolder holder) {
			ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
			shangpin.shop_car_check = (ImageView) convertView.findViewById(R.id.shop_car_check);
			shangpin.shop_car_guige = (TextView) convertView.findViewById(R.id.shop_car_guige);
			shangpin.shop_car_image = (ImageView) convertView.findViewById(R.id.shop_car_image);
			shangpin.shop_car_jia = (TextView) convertView.findViewById(R.id.shop_car_jia);
			shangpin.shop_car_jian = (TextView) convertView.findViewById(R.id.shop_car_jian);
			shangpin.shop_car_name = (TextView) convertView.findViewById(R.id.shop_car_name);
			shangpin.shop_car_price = (TextView) convertView.findViewById(R.id.shop_car_price);
			shangpin.shop_car_tv_count = (TextView) convertView.findViewById(R.id.shop_car_tv_count);
		}

		@Override
		protected void setChildViewData(ViewHolder holder, int position,Object obj) {
			// Objects of any other type are skipped, leaving the row's views unchanged.
			if (obj instanceof GetCartURIServiceListEntity) {
				GetCartURIServiceListEntity  item = (GetCartURIServiceListEntity) obj;
				ViewHolderShangPin shangpin = (ViewHolderShangPin) holder;
				// A null name, spec or quantity falls back to placeholder text; a null price shows
				// "0" without the ￥ sign.
				if (item.getProduct_name()!= null) {
					shangpin.shop_car_name.setText(item.getProduct_name());
				}else {
					shangpin.shop_car_name.setText("");
				}
				if (item.getPrice()!= null) {
					shangpin.shop_car_price.setText("￥"+item.getPrice());
				}else {
					shangpin.shop_car_price.setText("0");
				}
				
				if (item.getImgurl() != null && !item.getImgurl().equals("")) {
					mImageLoader.displayImage(
							"http://img.shop.example" + item.getImgurl(),
							shangpin.shop_car_image, options);
				} else {
					mImageLoader.displayImage(
							"drawable://" + R.drawable.shangpin_moren,
							shangpin.shop_car_image);
				}

				// The check icon follows the checked value: "1" shows the checked image and "0"
				// the unchecked one.
				if (item.getChecked() != null) {
					if (item.getChecked().equals("1")) {
						mImageLoader.displayImage(
								"drawable://" + R.drawable.car_xuanzhong,
								shangpin.shop_car_check);
					}else if (item.getChecked().equals("0")) {
						mImageLoader.displayImage(
								"drawable://" + R.drawable.car_weixuanzhong,
								shangpin.shop_car_check);
					}
				}
				
				if (item.getGuige()!= null) {
					shangpin.shop_car_guige.setText(item.getGuige());
				}else {
					shangpin.shop_car_guige.setText("");
				}
				
				if (item.getQuantity()!= null) {
					shangpin.shop_car_tv_count.setText(item.getQuantity());
				}else {
					shangpin.shop_car_tv_count.setText(item.getQuantity()+"1");
				}
				// Listeners are rebuilt on every bind so each captures the row's current position
				// and values. The plus listener uses the two-argument constructor, and the minus
				// listener the three-argument one so the quantity lands in count. The check
				// listener puts the checked value in falg.
				shangpin.shop_car_jia.setOnClickListener(new ClickOnItemClickListener(position,item.getQuantity()));
				shangpin.shop_car_jian.setOnClickListener(new ClickOnItemClickListener(position,item.getQuantity(),""));
				shangpin.shop_car_check.setOnClickListener(new ClickOnItemClickListener(position,item.getChecked()));
			}
		}

		@Override
		protected ViewHolder setHolder() {
			return new ViewHolderShangPin();
		}

		@Override
		protected void setLayoutResource(int position) {
			layoutId = R.layout.shop_car_all_item;
		}

		/**
		 * Holds one row's views, filled in setupChildViews and read in setChildViewData.
		 */
		class ViewHolderShangPin extends ViewHolder {
			private ImageView shop_car_check;
			private ImageView shop_car_image;
			private TextView shop_car_guige;
			private TextView shop_car_jia;
			private TextView shop_car_jian;
			private TextView shop_car_name;
			private TextView shop_car_price;
			private TextView shop_car_tv_count;
		}

		/**
		 * Inside the adapter these fields hide the activity's fields of the same names, so
		 * CheckHandler, ShuLiangBianHuaHandler and DeleteHandler store their replies here.
		 */
		CheckedCartItemURIServiceEntity checkedCartItemURIServiceEntity;
		CheckedCartItemURIServiceModel checkedCartItemURIServiceModel;
		
		AlterCartURIServiceEntity alterCartURIServiceEntity;
		AlterCartURIServiceModel alterCartURIServiceModel;
		
		DeleteCartItemURIServiceEntity deleteCartItemURIServiceEntity;
		DeleteCartItemURIServiceModel deleteCartItemURIServiceModel;
		
		/**
		 * One listener class for a row's check, plus and minus views. The constructor used decides
		 * whether count or falg holds the value tested in onClick.
		 */
		class ClickOnItemClickListener implements View.OnClickListener{
			private String count,dd;
			private int position;
			private String falg;

			public ClickOnItemClickListener(int position,String count,String dd) {
				this.position = position;
				this.count = count;
				this.dd = dd;
			}
			
			public ClickOnItemClickListener(int position) {
				this.position = position;
			}
			
			public ClickOnItemClickListener(int position,String flag) {
				this.position = position;
				this.falg = flag;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.shop_car_check:
					// A checked row ("1") sends "2" to uncheck it, and an unchecked row ("0")
					// sends "1" to check it; the icon changes only when CheckHandler's reply
					// arrives.
					if (falg.equals("1")) {
						new CheckHandler(context, position,"2").execute();
						notifyDataSetChanged();
					}else if (falg.equals("0")) {
						new CheckHandler(context, position,"1").execute();
						notifyDataSetChanged();
					}
					
					break;
					
				case R.id.shop_car_jia:
					// Plus always sends "1"; the server's status code reports whether stock or
					// purchase limits allow the increase.
					new ShuLiangBianHuaHandler(context, position,"1").execute();
					notifyDataSetChanged();
					break;
					
				case R.id.shop_car_jian:
					// A quantity of "1" cannot go lower, so a toast is shown and no request is
					// sent; any other value sends "2".
					if (count.equals("1")) {
						ActivityUtil.showToast(MyShopCarActivity.this, "亲！不能再减了！");
					}else {
						new ShuLiangBianHuaHandler(context, position,"2").execute();
						notifyDataSetChanged();
					}
					break;

				}
			}

		}

		/**
		 * 
		 * 数量改变
		 * 
		 */
		class ShuLiangBianHuaHandler extends HandlerHelp {
			private int position;
			private String flag;

			/**
			 * flag "1" raises the quantity by one and "2" lowers it. The constructor opens the
			 * wait dialog, which every updateUI path closes.
			 */
			public ShuLiangBianHuaHandler(Context context, int position,String flag) {
				super(context);
				this.flag = flag;
				this.position = position;
				alterCartURIServiceModel = new AlterCartURIServiceModel(context);
				dialog.showDialog();
			}

			@Override
			public void updateUI() {
				if (alterCartURIServiceEntity != null) {
					// On success the total text comes from the reply, "288" is broadcast, and the
					// row's quantity changes locally without a refetch. Example: quantity "3" with
					// flag "1" is parsed to 3, becomes 4 and is stored back as "4".
					if (alterCartURIServiceEntity.getStatusCode().equals("1")) {
						// 成功
						Intent intent = new Intent();
						intent.setAction("288");
						MyShopCarActivity.this.sendBroadcast(intent);
						shop_car_heji.setText(alterCartURIServiceEntity.getHeji());
						if (flag.equals("1")) {
							GetCartURIServiceListEntity jia = list.get(position);
							int aa = Integer.parseInt(jia.getQuantity());
							aa++;
							jia.setQuantity(aa+"");
							list.set(position, jia);
							notifyDataSetChanged();
						}else if (flag.equals("2")) {
							GetCartURIServiceListEntity jia = list.get(position);
							int aa = Integer.parseInt(jia.getQuantity());
							aa--;
							jia.setQuantity(aa+"");
							list.set(position, jia);
							notifyDataSetChanged();
						}
						dialog.closeDialog();
					}else if (alterCartURIServiceEntity.getStatusCode().equals("-2")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "亲！不能再减了！");
					}else if (alterCartURIServiceEntity.getStatusCode().equals("-3")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "库存不足！去看别的吧！");
					}else if (alterCartURIServiceEntity.getStatusCode().equals("-1")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "该商品在促销，超过了限购数量");
					}else if (alterCartURIServiceEntity.getStatusCode().equals("0")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "错误");
					} else {
						dialog.closeDialog();
					}
				} else {
					dialog.closeDialog();
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				// The product id is read from list at the stored position when the request runs,
				// with the adapter's sessionid and uuid.
				LOG.i("%%%%%%%%%", adapter.uuid+","+list.get(position).getProductid());
				alterCartURIServiceEntity =  alterCartURIServiceModel.RequestAlterCartURIServiceInfo(adapter.sessionid, adapter.uuid, list.get(position).getProductid(), flag);
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}
		
		
		/**
		 * 
		 * 是否选中
		 * 
		 */
		class CheckHandler extends HandlerHelp {
			private int position;
			private String flag;

			/**
			 * flag "1" checks the row and "2" unchecks it; the dialog opened here is closed in
			 * updateUI.
			 */
			public CheckHandler(Context context, int position,String flag) {
				super(context);
				this.position = position;
				this.flag = flag;
				checkedCartItemURIServiceModel = new CheckedCartItemURIServiceModel(context);
				dialog.showDialog();
			}

			@Override
			public void updateUI() {
				if (checkedCartItemURIServiceEntity != null) {
					if (checkedCartItemURIServiceEntity.getStatusCode().equals("1")) {
						// 成功
						shop_car_heji.setText(checkedCartItemURIServiceEntity.getHeji());
						// On success the row's checked value is set locally to match flag, without
						// a refetch, and the total text comes from the reply.
						if (flag.equals("1")) {
							GetCartURIServiceListEntity check = list.get(position);
							check.setChecked("1");
							list.set(position, check);
							notifyDataSetChanged();
						}else if (flag.equals("2")) {
							GetCartURIServiceListEntity check = list.get(position);
							check.setChecked("0");
							list.set(position, check);
							notifyDataSetChanged();
						}
						// Recomputes select-all from the updated list, as the refresh handler
						// does: any "0" makes ck false. With an empty list the loop does not run
						// and ck keeps its value.
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).getChecked().equals("0")) {
								shop_car_quanxuan.setImageResource(R.drawable.car_weixuanzhong);
								ck =false;
								break;
							}else {
								shop_car_quanxuan.setImageResource(R.drawable.car_xuanzhong);
								ck =true;
							}
						}
						dialog.closeDialog();
					}else if (checkedCartItemURIServiceEntity.getStatusCode().equals("0")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "错误");
					} else {
						dialog.closeDialog();
					}
				} else {
					dialog.closeDialog();
				}
			}

			@Override
			public void doTask(Message msg) throws Exception {
				checkedCartItemURIServiceEntity =  checkedCartItemURIServiceModel.RequestAlterCartURIServiceEntity(adapter.sessionid, adapter.uuid, list.get(position).getProductid(), flag);
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}

		/**
		 * 
		 * 类描述：单个商品删除
		 */
		class DeleteHandler extends HandlerHelp {
			private int position;
			/**
			 * Opens the dialog; on success updateUI leaves it open for
			 * ChuaXunGouwucheCountHandler2 to close.
			 */
			public DeleteHandler(Context context, int position) {
				super(context);
				this.position = position;
				deleteCartItemURIServiceModel = new DeleteCartItemURIServiceModel(context);
				dialog.showDialog();
			}

			@Override
			public void updateUI() {
				if (deleteCartItemURIServiceEntity != null) {
					if (deleteCartItemURIServiceEntity.getStatusCode().equals("1")) {
						// 成功
						ActivityUtil.showToast(MyShopCarActivity.this, "删除成功");
						// The row is removed from the local list first, so position has to refer
						// to the same item. ChuaXunGouwucheCountHandler2 then refreshes only the
						// totals and the empty-state views.
						list.remove(position);
						notifyDataSetChanged();
						new ChuaXunGouwucheCountHandler2(MyShopCarActivity.this).execute();
					}else if (deleteCartItemURIServiceEntity.getStatusCode().equals("0")) {
						dialog.closeDialog();
						ActivityUtil.showToast(MyShopCarActivity.this, "删除失败");
					} else {
						dialog.closeDialog();
					}
				} else {
					dialog.closeDialog();
				}

			}

			@Override
			public void doTask(Message msg) throws Exception {
				// Sends the product id at position with the adapter's token and device id.
				deleteCartItemURIServiceEntity =  deleteCartItemURIServiceModel.RequestAddMemberFavoriteBrandInfo(adapter.sessionid, adapter.uuid, list.get(position).getProductid());
			}

			@Override
			public void doTaskAsNoNetWork(Message msg) throws Exception {

			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shows the wait dialog each time the screen starts; the cart fetch started in onResume
		// closes it.
		dialog.showDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			uuid = ActivityUtil.getPhoneInfo(context, 1);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Every resume drops back to normal mode with show 1 and rereads the token, so a login
		// done on another screen is used by the refetch that follows and by the row taps.
		show = 1;
		shop_car_all_delete.setVisibility(View.GONE);
		shop_car_heji.setVisibility(View.VISIBLE);
		tx.setVisibility(View.VISIBLE);
		shop_car_jiesuan.setVisibility(View.VISIBLE);
		shop_car_jifen.setVisibility(View.VISIBLE);
		bianji.setVisibility(View.VISIBLE);
		wancheng.setVisibility(View.GONE);
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		// The adapter keeps its own String copy of the token, set at creation, so that copy is
		// overwritten here.
		adapter.sessionid = sessionId;
		new ChuaXunGouwucheCountHandler(context).execute();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the dialog so it is not left showing while the screen is stopped.
		dialog.closeDialog();
	}
}
