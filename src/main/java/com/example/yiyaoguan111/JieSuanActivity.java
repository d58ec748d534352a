/*
 * Runs the checkout screen. It loads a cart summary for the saved address, coupon, payment method
 * and delivery choice, and lets the user change each of them. It then creates an order and either
 * starts an Alipay or WeChat payment or opens SelfCenter_DaiShouHuo_Activity. Server calls go
 * through HandlerHelp subclasses: each one's doTask stores its response in a shared activity
 * field, and its updateUI renders that field. Choices made on other screens come back through
 * CacheUtils keys, which are read in onResume and reset in onDestroy. Once oderid is set, the
 * screen only pays that existing order. The confirm button then runs OrderPayHandler instead of
 * creating a new order, and back asks before leaving.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.alipay.sdk.app.PayTask;
import com.example.yiyaoguan111.adapter.PeiSongAdapter;
import com.example.yiyaoguan111.adapter.YasiteAdapter;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AddOrderServiceEntity;
import com.example.yiyaoguan111.entity.CdeliveryListURLServiceEntity;
import com.example.yiyaoguan111.entity.CreateOrderServiceEntity;
import com.example.yiyaoguan111.entity.DeliveryWayListEntity;
import com.example.yiyaoguan111.entity.OrderCartListEntity;
import com.example.yiyaoguan111.entity.OrderFreightEntity;
import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.model.AddOrderServiceModel;
import com.example.yiyaoguan111.model.CreateOrderServiceModel;
import com.example.yiyaoguan111.model.GetCdeliveryListURLServiceEntityModel;
import com.example.yiyaoguan111.model.OrderFreightModel;
import com.example.yiyaoguan111.model.OrderPayServiceModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.PayResult;
import com.example.yiyaoguan111.util.SignUtils;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.MyListView;
import com.example.yiyaoguan111.wxapi.WXPayEntryActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class JieSuanActivity extends BaseNewActivity {
	/**
	 * Created with the activity and shared by every request path. Click handlers show it, and each
	 * handler's updateUI closes it, so a response branch that skips closeDialog leaves it on
	 * screen.
	 */
	WaitDialog dialog = new WaitDialog(this);
	/**
	 * Created with a null app id. setupView registers an id, and weixinPay registers the same id
	 * again just before each sendReq.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	
	private TextView address_tishi,jiesuan,show_diyongjuan,name,phone,address,
	shangpinjine,peisongfangshi,yingfujine,title_center_tv,kuncunbuzu,jiesuan_baiyou_way,jiesuan_baoyou_idr_way;
	private RelativeLayout xianjindiyongjuan,jiesuan_baoyou_relativelayout;
	private ImageButton back,title_right_ib;
	private String paymentPluginId,paymentMethodId="";
	private ListView peisong_listview;
	private Button kucun_yes;
	private EditText jiesuan_fapiao_edittext;
	private MyListView jiesuan_listview;
	private ImageView jiesuan_fapiao;
	private RelativeLayout  zhifubao_relative,weixin_relative,yaojisong_relative,huodaofukuan_relative,address_info;
	
	private ImageView zhifubao,weixin,huodaofukuan,yaojisong;
	private int flag=0;
	/**
	 * PARTNER, SELLER and RSA_PRIVATE are static. getOrderInfo and sign overwrite them from string
	 * resources every time they run, so the empty initial values only last until the first
	 * payment.
	 */
	public static  String PARTNER = "";
	public static  String SELLER = "";
	public static  String RSA_PRIVATE ="";
	/**
	 * Values for Message.what, which mHandler uses to tell a pay result from an account-check
	 * result.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Set in setupView. The delivery popup uses it as the context when it rebuilds JiesuanAdapter.
	 */
	public static  Activity myActivity;
	
	/**
	 * Alipay request values, filled from the server's request object by ZhiFuHandler or
	 * OrderPayHandler. zhifubaoPay reads subject, body, total fee, notify url and out_trade_no
	 * from this group.
	 */
	String getzbody;
	String getZextern_token;
	String getZit_b_pay;
	String getZnotify_url;
	String getZout_trade_no;
	String getZpayment_type;
	String getZseller_id;
	String getZsubject;
	String getZtotal_fee;
	String getZorderid;
	
	/**
	 * WeChat request values, filled the same way. weixinPay copies partner id, prepay id, package,
	 * nonce, timestamp and sign into a PayReq, and getWoderid is also cached under
	 * StringUtil.WX_OD_ID.
	 */
	String getWappid;
	String getWnoncestr;
	String getWpackages;
	String getWpartnerid;
	String getWprepayid;
	String getWsign;
	String getWtimestamp;
	String getWoderid;
	
	/**
	 * Rebuilt whenever a summary response carries payment methods. onResume reads its oblist to
	 * restore the selected payment ids once an order exists.
	 */
	private JiesuanAdapter adapter;
	
	/**
	 * Filled in onResume from the jiesuan_youhuijuan_id and jiesuan_youhuijuan_name cache keys. id
	 * goes to every summary and order request. The name only sets the label text, and an empty
	 * name falls back to the default prompt.
	 */
	private String id="",youhuijuanname="";
	
	/**
	 * This is the cached value that summary requests send. addressid, by contrast, is the receiver
	 * id the server returns, and that one is what order creation and the delivery list use.
	 */
	private String address_id;
	
	private String str_address,str_name,str_phone;
	
	//1.不开发票2.开发票
	private String isInvoice="1";
	
	//发票抬头
	private String invoiceTitle="";
	
	/**
	 * Stays empty until ZhiFuHandler gets an Alipay or WeChat response. After that, back, confirm,
	 * invoice toggling and payment-row taps all take their pay-existing-order branches.
	 */
	private String oderid="";
	private String sessionId="";
	//配送方式id
	private String deliveryId="";
	//配送方式名字
	private String deliveryName;
//	配送简介
	private String deliveryInstro;
//	收获地址id 
	private String addressid;
	/**
	 * Holds the payment method list from the latest summary response. The delivery popup rebuilds
	 * the adapter from whatever this field holds when an item is tapped.
	 */
	private List<OrderCartListEntity> list;
	private AddOrderServiceModel addOrderServiceModel;
	private AddOrderServiceEntity addOrderServiceEntity;
//	运算商品动态价格
	private OrderFreightModel orderFreightModel;
	private OrderFreightEntity orderFreightEntity;
	private OrderPayServiceEntity orderPayServiceEntity;
	private OrderPayServiceModel orderPayServiceModel;
//	创建订单
	private CreateOrderServiceModel createOrderServiceModel;
	private CreateOrderServiceEntity createOrderServiceEntity;
//	配送方式
	private GetCdeliveryListURLServiceEntityModel getCdeliveryListURLEntityModel;
	private CdeliveryListURLServiceEntity cdeliveryListURLEntity;
	

	private PeiSongAdapter peisongAdapter;
	/**
	 * Kept as a field so PeiSongHandler can attach the dismiss listener after showPeiSongWindow
	 * creates it.
	 */
	private PeiSongSelePopWindow popupWindow;
	
	@Override
	public void setupView() {
		// Shown before any lookup. The JiesuanInfoHandler started by onResume closes it when the
		// first summary arrives.
		dialog.showDialog();
		myActivity=this;
		msgApi.registerApp("YOUR_WX_APP_ID");
		// Read only here, not in onResume. When it is empty, the address, coupon and confirm taps
		// route to login instead of acting.
		sessionId=CacheUtils.getString(context, StringUtil.TOKEN,
				"");
		
		jiesuan_listview=(MyListView) findViewById(R.id.jiesuan_listview);
		jiesuan_listview.setDividerHeight(0);		
		address_tishi=(TextView) findViewById(R.id.address_tishi);		
		title_center_tv=(TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("结算");
		
		title_right_ib=(ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		
		back=(ImageButton) findViewById(R.id.title_left_ib);
		address_info=(RelativeLayout) findViewById(R.id.address_info);
		xianjindiyongjuan=(RelativeLayout) findViewById(R.id.xianjindiyongjuan);
		name=(TextView) findViewById(R.id.jiesuan_name);
		phone=(TextView) findViewById(R.id.jiesuan_phone);
		address=(TextView) findViewById(R.id.jiesuan_dizhi);
		shangpinjine=(TextView) findViewById(R.id.jiesuan_shangpinjine);
		peisongfangshi=(TextView) findViewById(R.id.jiesuan_peisongfangshi);
		
		
		show_diyongjuan=(TextView) findViewById(R.id.jiesuan_xianjindiyongjuan);
		yingfujine=getTextView(R.id.yingfujine);
		jiesuan_fapiao=(ImageView) findViewById(R.id.jiesuan_fapiao);
		jiesuan_fapiao_edittext=(EditText) findViewById(R.id.jiesuan_fapiao_edittext);
		jiesuan=(TextView) findViewById(R.id.jiesuan_over);
		kuncunbuzu=(TextView) findViewById(R.id.kuncunbuzu);
		
		jiesuan_baoyou_relativelayout=getRelativeLayout(R.id.jiesuan_peisong_relativelayout);
		jiesuan_baiyou_way=getTextView(R.id.jiesuan_peisongfangshi);
		jiesuan_baoyou_idr_way=getTextView(R.id.jiesuan_bay_way_idr_text);
		
		// All six views share one listener, which branches on the view id.
		jiesuan_baoyou_relativelayout.setOnClickListener(onclick);
		jiesuan_fapiao.setOnClickListener(onclick);
		back.setOnClickListener(onclick);
		address_info.setOnClickListener(onclick);
		xianjindiyongjuan.setOnClickListener(onclick);
		jiesuan.setOnClickListener(onclick);
		
		// 触摸发票输入框时阻止外层滚动视图拦截事件，抬起后恢复
		jiesuan_fapiao_edittext.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				switch(v.getId()) {
				case R.id.jiesuan_fapiao_edittext:
					// Asks the EditText's grandparent not to intercept, so a scroll container
					// cannot steal the gesture while the field is touched. On ACTION_UP the
					// request is withdrawn.
					v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}
				default:
					break;
				}
				// Returning false leaves the event to the EditText itself, so focus and cursor
				// placement still work.
				return false;}});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.jiesuan_activity);
	}

	@Override
	public void setModel() {
	
	}
	
	
	@Override
	public boolean getIntentValue() {
		return true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reads the choices that other screens, or this screen's invoice controls, stored in the
		// cache. Defaults are "" and invoice flag "1", the same values clearaddress writes.
		address_id=CacheUtils.getString(context,StringUtil.jiesuan_address_id, "");
		id=CacheUtils.getString(context, StringUtil.jiesuan_youhuijuan_id, "");
		youhuijuanname=CacheUtils.getString(context, StringUtil.jiesuan_youhuijuan_name, "");
		isInvoice=CacheUtils.getString(context, StringUtil.jiesuan_fapiao, "1");
		invoiceTitle=CacheUtils.getString(context, StringUtil.jiesuan_fapiao_title, "");
		// "1" shows the unchecked icon and "2" the checked one. Any other cached value leaves the
		// icon as it was.
		if(isInvoice!=null&&isInvoice.equals("1")){
			jiesuan_fapiao.setImageResource(R.drawable.car_weixuanzhong);
		}else if(isInvoice!=null&&isInvoice.equals("2")){
			jiesuan_fapiao.setImageResource(R.drawable.car_xuanzhong);
		}
		// The title is restored before the watcher is attached, so restoring it does not itself
		// rewrite the invoice flag.
		jiesuan_fapiao_edittext.setText(invoiceTitle);
		jiesuan_fapiao_edittext.addTextChangedListener(new EditChangedListener());
		if (youhuijuanname != null && !youhuijuanname.equals("")) {
			show_diyongjuan.setText(youhuijuanname);
		}else{
			show_diyongjuan.setText("查看可用的现金抵用券");
		}
		// With no order yet, the summary is fetched again using the current choices. With an
		// order, the payment ids that onPause cleared are restored from the flagged adapter row
		// instead.
		if(oderid==null||oderid.equals("")){	
			new JiesuanInfoHandler(context, address_id,sessionId).execute();
		}else if(adapter!=null){
			// If several rows were flagged, the last one wins. OnclickItem normally leaves exactly
			// one flagged.
			for(OrderCartListEntity item:adapter.oblist){
				if(item.isIsflag()){
					paymentMethodId=item.getPaymethodId();
					paymentPluginId=item.getPaypluginId();
				}
			}
		}
		
	}
	/**
	 * Keeps the invoice flag in step with the title. An empty trimmed title sets "1" and clears
	 * the cached title; any other text sets "2" and caches it. For example, typing "  " trims to
	 * "" and gives "1". The flag is written to the cache in both cases.
	 */
	class EditChangedListener implements TextWatcher{        
        private CharSequence temp;        
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {            
            temp = s;        
            }        
        public void onTextChanged(CharSequence s, int start, int before,
                int count) { 
        	
            } 
               
            public void afterTextChanged(Editable s) {          
            	if(jiesuan_fapiao_edittext.getText().toString().trim()==null||jiesuan_fapiao_edittext.getText().toString().trim().equals("")){
            		isInvoice="1";
            		jiesuan_fapiao.setImageResource(R.drawable.car_weixuanzhong);
            		CacheUtils.putString(context, StringUtil.jiesuan_fapiao_title, "");
    			}else{
    				isInvoice="2";
                	jiesuan_fapiao.setImageResource(R.drawable.car_xuanzhong);
					CacheUtils.putString(context, StringUtil.jiesuan_fapiao_title, jiesuan_fapiao_edittext.getText().toString().trim());
    			}
            	CacheUtils.putString(context, StringUtil.jiesuan_fapiao, isInvoice);
                }          
            }  

	
	View.OnClickListener onclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Back button. With an order pending, a dialog offers two exits: dolg_text_filsh just
			// finishes, and dolg_text_ok opens SelfCenter_DaiZhiFu_Activity through upActivity and
			// then finishes. onKeyDown repeats this same logic.
			case R.id.title_left_ib:
				if(oderid!=null&&!oderid.equals("")){
					final View v_dlog = LayoutInflater.from(context).inflate(
							R.layout.dolg_onkeydown, null);
					
					TextView view = (TextView) v_dlog.findViewById(R.id.dolg_listview);
					
					TextView  v_filsha=(TextView) v_dlog.findViewById(R.id.dolg_text_filsh);
					
					TextView v_upver=(TextView) v_dlog.findViewById(R.id.dolg_text_ok);
					final AlertDialog alert = new AlertDialog.Builder(context)
							.setView(v_dlog).create();
					alert.setView(v_dlog, 0, 0, 0, 0);
					alert.show();
					v_filsha.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alert.cancel();
							finish();
							ActivityUtil.finishEnd(JieSuanActivity.this);
						}
					});
					
					v_upver.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							alert.cancel();
							SelfCenter_DaiZhiFu_Activity.upActivity(JieSuanActivity.this);
							finish();
						}
					});
				}else{
				finish();
				ActivityUtil.finishEnd(JieSuanActivity.this);}
				break;
			case R.id.address_info:
				// isFastClick drops repeated taps, so a double tap cannot open two screens.
				if (!ActivityUtil.isFastClick()) {
					if(sessionId!=null&&!sessionId.equals("")){
					// Acts only before an order exists and after the first summary has arrived,
					// since the receiver is read from that response.
					if((oderid==null||oderid.equals(""))&&addOrderServiceEntity!=null){
					// With no receiver the user goes to AddAddressMeng with tags "3". Otherwise
					// the address manager gets the current address, coupon and invoice values so
					// they survive the round trip.
					if(addOrderServiceEntity.getOrderCart().getReceiver()==null){
						Intent address_intent=new Intent(JieSuanActivity.this, AddAddressMeng.class);
						address_intent.putExtra("tags", "3");
						startActivity(address_intent);
						ActivityUtil.finishEnd(JieSuanActivity.this);
					}else{
					Intent address_intent=new Intent(JieSuanActivity.this, SelfCenter_AddressManager_Activity.class);
					address_intent.putExtra("address_id", addressid);
					address_intent.putExtra("youhuijuanname", youhuijuanname);
					address_intent.putExtra("id", id);
					address_intent.putExtra("isInvoice", isInvoice);
					address_intent.putExtra("invoiceTitle", jiesuan_fapiao_edittext.getText().toString().trim());
					startActivity(address_intent);
					overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
					}
					}}else{
						SelfCenter_Login_Activity.upActivity(JieSuanActivity.this);
				}}
				break;
			// Fetches the delivery list for the current addressid and paymentMethodId.
			// PeiSongHandler.updateUI opens the popup when the list is non-empty.
			case R.id.jiesuan_peisong_relativelayout:
				if (!ActivityUtil.isFastClick()) {
					/**
					 * 滚动的配送方式
					 */
					dialog.showDialog();
					new PeiSongHandler(context).execute();
				}
				break;
			// The coupon screen is opened only before an order exists, and it receives the current
			// coupon, address and invoice values.
			case R.id.xianjindiyongjuan:
				if (!ActivityUtil.isFastClick()) {
					if(sessionId!=null&&!sessionId.equals("")){
					if(oderid==null||oderid.equals("")){
					Intent intent = new Intent(JieSuanActivity.this,
							YouHuiJuanActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("addressid", addressid);
					intent.putExtra("isInvoice", isInvoice);
					intent.putExtra("invoiceTitle", jiesuan_fapiao_edittext.getText().toString().trim());
					startActivity(intent);
					ActivityUtil.finishEnd(JieSuanActivity.this);}
					}else{
						Intent intent=new Intent(JieSuanActivity.this, SelfCenter_Login_Activity.class);
		    			intent.putExtra("phone", "");
		    			startActivity(intent);
					}
				}
				break;
			// Ignored once an order exists. Otherwise it toggles "1" and "2" and caches the new
			// flag, leaving the typed title untouched.
			case R.id.jiesuan_fapiao:
				if(oderid!=null&&!oderid.equals("")){}else{
					if(isInvoice!=null&&isInvoice.equals("2")){
						jiesuan_fapiao.setImageResource(R.drawable.car_weixuanzhong);
						isInvoice="1";
					}else if(isInvoice!=null&&isInvoice.equals("1")){
						jiesuan_fapiao.setImageResource(R.drawable.car_xuanzhong);
						isInvoice="2";
					}
					LOG.i("张三", isInvoice);
					CacheUtils.putString(context, StringUtil.jiesuan_fapiao, isInvoice);
				}
				break;
			// Reads the title first, so ZhiFuHandler.doTask sends the latest text.
			case R.id.jiesuan_over:
				invoiceTitle=jiesuan_fapiao_edittext.getText().toString().trim();
				if (!ActivityUtil.isFastClick()) {
					if(sessionId!=null&&!sessionId.equals("")){
					// An existing order is paid again through OrderPayHandler. Otherwise the
					// checks run in order: address, then payment method, then a title when the
					// invoice flag is "2". For example, flag "2" with an empty title shows a toast
					// and sends nothing.
					if(oderid!=null&&!oderid.equals("")){
						dialog.showDialog();
						new OrderPayHandler(context).execute();
						// This break sits inside the nested if and leaves the whole switch.
						break;
					}else{
					if (addressid != null && !addressid.equals("")) {

						if (paymentMethodId!=null&&!paymentMethodId.equals("")) {
							if(isInvoice!=null&&isInvoice.equals("2")){
								if(invoiceTitle!=null&&!invoiceTitle.equals("")){
									new ZhiFuHandler(context, sessionId, paymentMethodId, addressid, id, paymentPluginId).execute();
									dialog.showDialog();
							}else{
								ActivityUtil.showToast(context, "请填写发票抬头");
							}
							}else{
								new ZhiFuHandler(context, sessionId, paymentMethodId, addressid, id, paymentPluginId).execute();
								dialog.showDialog();
							}
						} else {
							ActivityUtil.showToast(context, "请选择支付方式");
						}
					} else {
						ActivityUtil.showToast(context, "请填写地址");
					}
				}}else{
					Intent intent=new Intent(JieSuanActivity.this, SelfCenter_Login_Activity.class);
	    			intent.putExtra("phone", "");
	    			startActivity(intent);
				}}
				break;
			}
		}
	};
	

	private void showPeiSongWindow(List<DeliveryWayListEntity> deliveryWayList){
		popupWindow = new PeiSongSelePopWindow(JieSuanActivity.this, deliveryWayList);
		// Anchored to the bottom of jiesuan_main, centred horizontally.
		popupWindow.showAtLocation((View) findViewById(R.id.jiesuan_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	/**
	 * 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha){
	    // Changing the window alpha dims the whole activity. The delivery popup sets it to 0.5,
	    // and poponDismissListener restores 1.
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.alpha = bgAlpha; //0.0-1.0
	    getWindow().setAttributes(lp);
	}
	/**
	 * 处理支付宝支付结果及账户检查结果
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		// Created as a field during activity construction, so messages posted from the payment
		// threads are handled on the main thread, where toasts and dialogs are allowed.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				// PayResult splits the raw string returned by PayTask.pay into a status and a
				// result. Only status "9000" leads on to the success dialog.
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					ActivityUtil.showToast(context, "支付成功");
					showDialogSu();
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						ActivityUtil.showToast(context, "支付确认中");
					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						ActivityUtil.showToast(context, "支付失败");
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				// Here msg.obj is the Boolean that check posts from checkAccountIfExist.
				ActivityUtil.showToast(context, "检查结果为：" + msg.obj);
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * 支付宝支付
	 */
	private void zhifubaoPay() {
		// 待签名的订单信息
		final String payInfo = getOrderInfo(getZsubject, getzbody,
				getZtotal_fee);

		// The signature covers the unsigned order string exactly as getOrderInfo built it, so
		// nothing may be added to payInfo before signing.
		String sign = sign(payInfo);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this catch path is not
			// expected to run. If it did, the signature would be appended without encoding.
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo2 = payInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// PayTask.pay blocks until the payment UI returns, so it runs on a new thread. The result
		// string goes back through mHandler as SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(JieSuanActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo2);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {
		// 签约合作者身份ID
		PARTNER = this.getResources().getString(R.string.shanghu_id);
		// 签约卖家支付宝账号
		SELLER = this.getResources().getString(R.string.shanghu_zhanghao);

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + getZnotify_url + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";

		// No escaping is applied, so argument values appear in the string exactly as received.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 获取外部订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Holds the value the last ZhiFuHandler or OrderPayHandler response stored, or null if
		// neither has run.
		return getZout_trade_no;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Loads the key from resources on every call and delegates the signing to SignUtils.sign.
		RSA_PRIVATE = this.getResources().getString(R.string.zfbpay_siyao);
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * check pay status. 检测支付状态
	 * 
	 */
	public void check(View v) {
		// The View argument is not read. checkAccountIfExist runs on its own thread, and its
		// Boolean result is posted as SDK_CHECK_FLAG, which mHandler shows as a toast.
		Runnable checkRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(JieSuanActivity.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();
				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}
	/**
	 * 微信支付
	 */
	private void weixinPay(){
		//判断是否支持微信
		boolean sIsWXAppInstalledAndSupported; 
		// Both checks must pass: WeChat installed and its API supported. Otherwise a toast is
		// shown and no request is built.
		if(msgApi.isWXAppInstalled()&&msgApi.isWXAppSupportAPI()){
			sIsWXAppInstalledAndSupported=true;
		}else{
			sIsWXAppInstalledAndSupported=false;
		}
		if (!sIsWXAppInstalledAndSupported) {
			ActivityUtil.showToast(context, "未安装微信");
			return;
		}else{
			// Each PayReq field except appId is copied from the W fields set by ZhiFuHandler or
			// OrderPayHandler. They must all come from the same response, because the server's
			// sign covers them together.
			PayReq req = new PayReq();
			req.appId			= "YOUR_WX_APP_ID";
			req.partnerId		= getWpartnerid;
			req.prepayId		= getWprepayid;
			req.packageValue	= getWpackages;
			req.nonceStr		= getWnoncestr;
			req.timeStamp		= getWtimestamp;
			req.sign			= getWsign;
			msgApi.registerApp("YOUR_WX_APP_ID");
			msgApi.sendReq(req);
		}
	}
	public void showDialogSu() {
		// Shown only after an Alipay result of "9000". Its button opens WXPayEntryActivity with
		// extra alipay="alipay" and finishes this screen.
		final AlertDialog alert=new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("支付成功")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent(JieSuanActivity.this, WXPayEntryActivity.class);
				intent.putExtra("alipay", "alipay");
				startActivity(intent);
				finish();
			}
		}).create();
		alert.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking repeat count 0 means a held key is handled once. Both branches return true, so
		// back never reaches super. An order in progress gets the same two-choice dialog as the
		// title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(oderid!=null&&!oderid.equals("")){
				final View v_dlog = LayoutInflater.from(context).inflate(
						R.layout.dolg_onkeydown, null);
				
				TextView view = (TextView) v_dlog.findViewById(R.id.dolg_listview);
				
				TextView  v_filsha=(TextView) v_dlog.findViewById(R.id.dolg_text_filsh);
				
				TextView v_upver=(TextView) v_dlog.findViewById(R.id.dolg_text_ok);
				final AlertDialog alert = new AlertDialog.Builder(context)
						.setView(v_dlog).create();
				alert.setView(v_dlog, 0, 0, 0, 0);
				alert.show();
				v_filsha.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alert.cancel();
						finish();
						ActivityUtil.finishEnd(JieSuanActivity.this);
					}
				});
				
				v_upver.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alert.cancel();
						SelfCenter_DaiZhiFu_Activity.upActivity(JieSuanActivity.this);
						finish();
					}
				});
			}else{
			finish();
			ActivityUtil.finishEnd(this);}
		return true;
		}
		// Every key other than back falls through to the default handling.
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Writes the same defaults onResume falls back to, so the next checkout starts without the
	 * previous address, coupon or invoice.
	 */
	private void clearaddress(){
		CacheUtils.putString(context, StringUtil.jiesuan_address_id, "");
		CacheUtils.putString(context, StringUtil.jiesuan_youhuijuan_id, "");
		CacheUtils.putString(context, StringUtil.jiesuan_youhuijuan_name, "");
		CacheUtils.putString(context, StringUtil.jiesuan_fapiao, "1");
		CacheUtils.putString(context, StringUtil.jiesuan_fapiao_title, "");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs only on destroy, so the choices survive trips to the address and coupon screens in
		// between.
		clearaddress();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Clears both ids whenever the screen leaves the foreground. onResume either refetches
		// without a payment method when there is no order, or restores the ids from the flagged
		// row when there is one.
		paymentMethodId="";
		paymentPluginId="";
	}
	/**
	 * Lists the payment methods as single-choice rows. It overrides the YasiteAdapter hooks for
	 * layout, holder, view lookup and binding.
	 */
	class JiesuanAdapter extends YasiteAdapter {

		/**
		 * The second constructor replaces this list with the caller's list object, so flag changes
		 * made by OnclickItem show up in the activity's list field too.
		 */
		List<OrderCartListEntity> oblist = new ArrayList<OrderCartListEntity>();

		public JiesuanAdapter(Context context) {
			super(context);
			setImageLoader();
		}

		@Override
		public int getCount() {
			return oblist.size();
		}
		
	/**
	 * 
	 * @param context
	 * @param list
	 *            对于外部传递过来的列表数据的一些封装动作
	 */
	public JiesuanAdapter(Context context, List<OrderCartListEntity> list) {
		super(context);
		this.oblist = list;
		setImageLoader();
	}

	@Override
	public Object getItem(int position) {
		return oblist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable ids, so the position is used.
		return position;
	}
	
	
	
	@Override
	protected void setupChildViews(View convertView, ViewHolder holder) {
		ViewHolderShangPin shangpin=(ViewHolderShangPin) holder;
		shangpin.name=(TextView) convertView.findViewById(R.id.zhifu_name);
		shangpin.image=(ImageView) convertView.findViewById(R.id.img);
		shangpin.flag=(ImageView) convertView.findViewById(R.id.jiesuan_falg);
		shangpin.zhifu_relative=(RelativeLayout) convertView.findViewById(R.id.zhifu_relative);
	}
	
	@Override
	protected void setChildViewData(ViewHolder holder, int position, Object obj) {
		// Rows whose data is not an OrderCartListEntity are left as they were recycled.
		if(obj instanceof OrderCartListEntity){
			final OrderCartListEntity item=(OrderCartListEntity) obj;
			ViewHolderShangPin shangpin=(ViewHolderShangPin) holder;
			if (item.getName() != null && !item.getName().equals("")) {
				shangpin.name.setText(item.getName());
			} else {
				shangpin.name.setText("");
			}
			if(item.getImgurl()!=null&&!item.getImgurl().equals("")){
			mImageLoader.displayImage(item.getImgurl(), shangpin.image,
					options);
			}else{
				mImageLoader.displayImage("drawable://" + R.drawable.zhifu_moren, shangpin.image);
			}
						
			LOG.i("++++++++++++++++++++++++", "运行");
			// The row's check icon follows the entity's flag, which OnclickItem sets.
			if(item.isIsflag()){
				shangpin.flag.setImageResource(R.drawable.car_xuanzhong);
			}else{
				shangpin.flag.setImageResource(R.drawable.car_weixuanzhong);
			}
			// A new listener is created on every bind, so it always carries the row's current
			// position.
			shangpin.zhifu_relative.setOnClickListener(new OnclickItem(position));
		}
	}
		
		
		/**
		 * Makes rows act as radio buttons and refreshes the prices for the chosen method.
		 */
		class OnclickItem implements View.OnClickListener{
			
			private int position;
			
			public OnclickItem(int position){
				this.position=position;
			}
			
			@Override
			public void onClick(View v) {
				// Sets the flag only on the tapped position and clears it everywhere else. For
				// example, tapping row 1 of 3 leaves flags false, true, false. set writes the same
				// object back.
				for(int i=0;i<oblist.size();i++){
					OrderCartListEntity app=oblist.get(i);
					if(i==position){
						app.setIsflag(true);
						oblist.set(position,app);
					}else{
						app.setIsflag(false);
						oblist.set(i, app);
					}
				}
				
				// The ids are stored before any request, because both follow-up handlers read
				// them.
				paymentMethodId=oblist.get(position).getPaymethodId();
				paymentPluginId=oblist.get(position).getPaypluginId();
				notifyDataSetChanged();
				dialog.showDialog();
				// With an order, FreightHandler recomputes the totals for this method. Without
				// one, JiesuanInfoHandler2 fetches the summary again using the new
				// paymentMethodId.
				if(oderid!=null&&!oderid.equals("")){
					LOG.i("frag", "+++++++++++++++++++++");
					new FreightHandler(context, oblist.get(position).getPaymethodId()).execute();
				}else{
					LOG.i("jieusan_info_2", "+++++++++++++++++++++");
					new JiesuanInfoHandler2(context, address_id, sessionId).execute();
				}
			}
			
		}
		
		
		@Override
		protected ViewHolder setHolder() {
			return new ViewHolderShangPin();
		}
		
		@Override
		protected void setLayoutResource(int position) {
				// Every row uses the same layout, whatever its position.
				layoutId = R.layout.jiesuan_item;
		}
		
		@Override
		protected void setImageLoader() {
			mImageLoader = BaseApplication.initImageLoader(context);
			// The builder's last imageScaleType call replaces the earlier one, so IN_SAMPLE_INT
			// applies rather than EXACTLY.
			options = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.resetViewBeforeLoading(true).showStubImage(R.drawable.bj) // 设置图片下载期间显示的图片
					.showImageForEmptyUri(R.drawable.bj) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.bj) // 设置图片加载或解码过程中发生错误显示的图片
					.delayBeforeLoading(300).cacheInMemory(true) // 设置下载的图片是否缓存在内存中
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
					.build();
		}

		class ViewHolderShangPin extends ViewHolder {
			private TextView name;
			private ImageView image,flag;
			private RelativeLayout zhifu_relative;
		}
		
	}
	/**
	 * Used only when an order already exists. It asks the server for the totals of oderid under a
	 * chosen payment method.
	 */
	class FreightHandler extends  HandlerHelp{

		private String paymentmethodId;
		
	public FreightHandler(Context context,String paymentmethodId) {
		super(context);
		this.paymentmethodId=paymentmethodId;
		// Replaces the activity's shared model on every construction.
		orderFreightModel=new OrderFreightModel(context);
	}

	@Override
	public void updateUI() {
		// Only status "1" updates the payable amount, goods price and freight label. Every other
		// status, and a null response, only closes the dialog.
		if(orderFreightEntity!=null){
			if(orderFreightEntity.getStatusCode().equals("1")){
				dialog.closeDialog();
				yingfujine.setText("￥"+orderFreightEntity.getAmountPayable());
				shangpinjine.setText("￥"+orderFreightEntity.getPrice());
				peisongfangshi.setText("快递  (邮费￥"+orderFreightEntity.getFreight()+"元)");
			}else if(orderFreightEntity.getStatusCode().equals("0")){
				dialog.closeDialog();
				
			}else{
				dialog.closeDialog();
				
			}
			}else{
				dialog.closeDialog();
		}
	}

	@Override
	public void doTask(Message msg) throws Exception {
		// Combines the activity's sessionId and oderid with the payment method id captured in the
		// constructor.
		orderFreightEntity=orderFreightModel.RequestOrderFreightEntity(sessionId, oderid, paymentmethodId);
	}

	@Override
	public void doTaskAsNoNetWork(Message msg) throws Exception {
		
	}

	}
	
	
	class PeiSongHandler extends HandlerHelp{

		public PeiSongHandler(Context context) {
			super(context);
			getCdeliveryListURLEntityModel=new GetCdeliveryListURLServiceEntityModel(context);
		}

		@Override
		public void updateUI() {
			// Closed first, so every response path, including a null one, hides the dialog.
			dialog.closeDialog();
			if(cdeliveryListURLEntity!=null){
			if(cdeliveryListURLEntity.getStatusCode().equals("1")){
				// The popup opens only for a non-empty list. An empty list does nothing, and any
				// status other than "1" shows the server's error message.
				if(cdeliveryListURLEntity.getDeliveryWayList().size()>0&&!cdeliveryListURLEntity.getDeliveryWayList().equals("")){
					showPeiSongWindow(cdeliveryListURLEntity.getDeliveryWayList());
					backgroundAlpha(0.5f);
					// Set after the popup is created so that any dismissal restores the full
					// window alpha.
					popupWindow.setOnDismissListener(new poponDismissListener());
				}
			}else{
				ActivityUtil.showToast(context, cdeliveryListURLEntity.getErrorMessage());
			}
		  }	
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("addressid******************", addressid);
			LOG.i("paymentMethodId******************", paymentMethodId);
			// Sends the current addressid and paymentMethodId, which may be empty before any
			// selection.
			cdeliveryListURLEntity=getCdeliveryListURLEntityModel.requestCdeliveryListURLServiceEntity(sessionId, addressid, paymentMethodId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}
	
	class poponDismissListener implements PopupWindow.OnDismissListener{

		@Override
		public void onDismiss() {
			// Undoes the 0.5 dimming applied when the popup opened.
			backgroundAlpha(1f);
		}
	}
	class PeiSongSelePopWindow extends  PopupWindow{

		private View window;
		private LinearLayout youhuiquan_linear;
		private ImageButton peisong_cancel;
		private PeiSongAdapter peisongAdapter;
		private List<DeliveryWayListEntity> deliveryWayList;
		
		/**
		 * Builds the delivery choice sheet. It hides youhuiquan_linear and hands PeiSongAdapter
		 * the current deliveryId along with the list.
		 */
		public PeiSongSelePopWindow(final Activity context,final List<DeliveryWayListEntity> deliveryWayList) {
			super(context);
			this.deliveryWayList=deliveryWayList;
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			window=inflater.inflate(R.layout.activity_jiesuan_peisong, null);
			// Assigned to the activity field, not to a local, so the activity holds the latest
			// popup's list view.
			peisong_listview=(ListView) window.findViewById(R.id.peisong_listview);
			youhuiquan_linear=(LinearLayout) window.findViewById(R.id.youhuiquan_linear);
			youhuiquan_linear.setVisibility(View.GONE);
			peisong_cancel=(ImageButton) window.findViewById(R.id.peisong_cancel);
			LOG.i("配送方式ID-gc", deliveryId);
			peisongAdapter=new PeiSongAdapter(deliveryWayList,context,deliveryId);
			peisong_listview.setAdapter(peisongAdapter);
			peisongAdapter.notifyDataSetChanged();
			setContentView(window);
			setWidth(ViewGroup.LayoutParams.FILL_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable so the popup receives touches and back presses while shown.
			setFocusable(true);
			setAnimationStyle(R.style.popwin_anim_style);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			setBackgroundDrawable(dw);
			window.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The root view covers the whole sheet, so a tap whose y lies above the top of
					// peisong_pop_main is outside the visible panel. For example, with the panel
					// top at 400, an ACTION_UP at y 120 dismisses and one at y 500 does not.
					int height=window.findViewById(R.id.peisong_pop_main).getTop();
					int y=(int)event.getY();
					if(event.getAction()==MotionEvent.ACTION_UP){
						if(y<height){
							dismiss();}
					}
					// Returning true consumes every touch on the root, including those that do not
					// dismiss.
					return true;
				}
			});
			peisong_cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			peisong_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Dismissing first also triggers the alpha restore through the dismiss
					// listener.
					dismiss();
					LOG.i("配送方式ID++++++++++++++++", deliveryWayList.get(position).getId()+"");
					deliveryId=deliveryWayList.get(position).getId();
					
					LOG.i("清空支付插件1", paymentMethodId);
					// The payment choice is cleared, so confirm asks for a payment method again
					// until a row is tapped.
					paymentMethodId="";
					LOG.i("清空支付插件2", paymentMethodId);
					// Fetches the summary with the new deliveryId and the now-empty
					// paymentMethodId.
					new JiesuanInfoHandler2(JieSuanActivity.this, address_id, sessionId).execute();
					
					LOG.i("结算——进入刷新adapter", "+++++++++++++++++++++++++");
					// Rebuilt from list as it stands at the tap. JiesuanInfoHandler2 later
					// replaces list but does not rebuild the adapter.
					adapter= new JiesuanAdapter(myActivity, list);
					jiesuan_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					
				}
			});
		}
	}
	
	/**
	 * Loads the first full summary. It fills prices, delivery, address and payment rows, or shows
	 * the stock dialog on status "5".
	 */
	class JiesuanInfoHandler extends  HandlerHelp{

		private String address_id,sessionid;
		/**
		 * Address and session are fixed at construction, while paymentMethodId, id and deliveryId
		 * are read from the activity when doTask runs.
		 */
		public JiesuanInfoHandler(Context context,String address_id,String sessionid) {
			super(context);
			this.address_id=address_id;
			this.sessionid=sessionid;
			addOrderServiceModel=new AddOrderServiceModel(context);
		}

		
		@Override
		public void updateUI() {
			// Closed before the null check, so a failed request still hides the dialog.
			dialog.closeDialog();
			if(addOrderServiceEntity!=null){
				if(addOrderServiceEntity.getStatusCode().equals("1")){
					/**
					 * 支付信息适配器
					 */
					if(addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0&&addOrderServiceEntity.getOrderCart().getPaymethodList()!=null){
						list =addOrderServiceEntity.getOrderCart().getPaymethodList();
					}
					
					if(addOrderServiceEntity.getOrderCart().getPrice()!=null){
						shangpinjine.setText("￥"+addOrderServiceEntity.getOrderCart().getPrice());
					}else{
						shangpinjine.setText("");
					}
					// The delivery label needs both a freight value and a delivery name. For
					// example, name X with freight 8.00 gives X(邮费￥8.00); otherwise the
					// zero-freight default text is shown.
					if(addOrderServiceEntity.getOrderCart().getFreight()!=null&&!addOrderServiceEntity.getOrderCart().getFreight().equals("")
						&&addOrderServiceEntity.getOrderCart().getDeliveryName()!=null&&!addOrderServiceEntity.getOrderCart().getDeliveryName().equals("")){
						peisongfangshi.setText(addOrderServiceEntity.getOrderCart().getDeliveryName()+"(邮费￥"+addOrderServiceEntity.getOrderCart().getFreight()+")");
					}else{
						peisongfangshi.setText("快递  (邮费￥0.00)");
					}
					
					if(addOrderServiceEntity.getOrderCart().getDeliveryInstro()!=null&&!addOrderServiceEntity.getOrderCart().getDeliveryInstro().equals("")){
						jiesuan_baoyou_idr_way.setText(addOrderServiceEntity.getOrderCart().getDeliveryInstro());
					}else{
						jiesuan_baoyou_idr_way.setText("");
					}
					
					// Adopting the server's delivery id makes later summary and order requests
					// send that default.
					if(addOrderServiceEntity.getOrderCart().getDeliveryId()!=null&&!addOrderServiceEntity.getOrderCart().getDeliveryId().equals("")){
						deliveryId=addOrderServiceEntity.getOrderCart().getDeliveryId();
					}else{
						deliveryId="";
					}
					
					// With a receiver, addressid is set and the hint is hidden. Without one,
					// addressid becomes empty, so confirm shows the address toast and the address
					// row opens AddAddressMeng.
					if(addOrderServiceEntity.getOrderCart().getReceiver()!=null){
						address_tishi.setVisibility(View.GONE);
					address.setText(addOrderServiceEntity.getOrderCart().getReceiver().getAreaName()+"    "+addOrderServiceEntity.getOrderCart().getReceiver().getAddress());
					name.setText(addOrderServiceEntity.getOrderCart().getReceiver().getConsignee());
					phone.setText(addOrderServiceEntity.getOrderCart().getReceiver().getPhone());
					addressid=addOrderServiceEntity.getOrderCart().getReceiver().getReceiverId();
					}else{
						address_tishi.setVisibility(View.VISIBLE);
						address.setText("");
						name.setText("");
						phone.setText("");
						addressid="";
					}
					if(addOrderServiceEntity.getOrderCart().getAmountPayable()!=null){
					yingfujine.setText("￥"+addOrderServiceEntity.getOrderCart().getAmountPayable());
					}else{
						yingfujine.setText("");
					}
					// The adapter is rebuilt only for a non-empty payment list. Otherwise the
					// previous rows stay.
					if(addOrderServiceEntity.getOrderCart().getPaymethodList()!=null&&addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0){
						list=new ArrayList<OrderCartListEntity>();
						list=addOrderServiceEntity.getOrderCart().getPaymethodList();
						LOG.i("结算——进入刷新adapter", "+++++++++++++++++++++++++");
						adapter= new JiesuanAdapter(context, list);
						jiesuan_listview.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				}else if(addOrderServiceEntity.getStatusCode().equals("5")){
					// Status "5" opens a dialog that an outside tap cannot dismiss. Its only
					// button opens MyShopCarActivity and finishes, yet the summary fields below
					// are still filled from the cart.
					final View dialogview = LayoutInflater.from(context).inflate(R.layout.kucun, null);
					final AlertDialog alert = new AlertDialog.Builder(JieSuanActivity.this).setView(dialogview).create();
					kuncunbuzu=(TextView) dialogview.findViewById(R.id.kuncunbuzu);
					if(addOrderServiceEntity.getErrorMessage()!=null&&!addOrderServiceEntity.getErrorMessage().equals("")){
						kuncunbuzu.setText(addOrderServiceEntity.getErrorMessage());
					}else{
						kuncunbuzu.setText("库存不足");
					}
					
					kucun_yes=(Button) dialogview.findViewById(R.id.kucun_yes);
					alert.setView(dialogview,0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					kucun_yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(JieSuanActivity.this, MyShopCarActivity.class);
							startActivity(intent);
							finish();
							ActivityUtil.finishEnd(JieSuanActivity.this);
						}
					});
					
					if(addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0&&addOrderServiceEntity.getOrderCart().getPaymethodList()!=null){
						list =addOrderServiceEntity.getOrderCart().getPaymethodList();
					}
					
					if(addOrderServiceEntity.getOrderCart().getPrice()!=null){
						shangpinjine.setText("￥"+addOrderServiceEntity.getOrderCart().getPrice());
					}else{
						shangpinjine.setText("");
					}
					
					if(addOrderServiceEntity.getOrderCart().getFreight()!=null){
						peisongfangshi.setText("快递  (邮费"+addOrderServiceEntity.getOrderCart().getFreight()+"元)");
					}else{
						peisongfangshi.setText("快递  (邮费0元)");
					}
					if(addOrderServiceEntity.getOrderCart().getReceiver()!=null){
						// In this branch the address line shows only the area name.
						address.setText(addOrderServiceEntity.getOrderCart().getReceiver().getAreaName());
						name.setText(addOrderServiceEntity.getOrderCart().getReceiver().getConsignee());
						phone.setText(addOrderServiceEntity.getOrderCart().getReceiver().getPhone());
						addressid=addOrderServiceEntity.getOrderCart().getReceiver().getReceiverId();
					}else{
						address.setText("");
						name.setText("");
						phone.setText("");
						addressid="";
					}
					if(addOrderServiceEntity.getOrderCart().getAmountPayable()!=null){
					yingfujine.setText("￥"+addOrderServiceEntity.getOrderCart().getAmountPayable());
					}else{
						yingfujine.setText("");
					}
					
				}else if(addOrderServiceEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}else if(addOrderServiceEntity.getStatusCode().equals("2")){
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}else if(addOrderServiceEntity.getStatusCode().equals("3")){
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}
		}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Sends session, cached address, payment method, coupon id and delivery id.
			addOrderServiceEntity=addOrderServiceModel.RequestVerifyInfo(sessionid,address_id,paymentMethodId,id,deliveryId);	
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
	}
	
	/**
	 * Refreshes the summary after a payment or delivery change. Compared with JiesuanInfoHandler,
	 * on status "1" it does not rebuild the adapter or touch the address or goods price, and it
	 * closes the dialog on every path.
	 */
	class JiesuanInfoHandler2 extends  HandlerHelp{

		private String address_id,sessionid;
		public JiesuanInfoHandler2(Context context,String address_id,String sessionid) {
			super(context);
			this.address_id=address_id;
			this.sessionid=sessionid;
			addOrderServiceModel=new AddOrderServiceModel(context);
		}

		
		@Override
		public void updateUI() {
			if(addOrderServiceEntity!=null){
				if(addOrderServiceEntity.getStatusCode().equals("1")){
					/**
					 * 支付信息适配器
					 */
					dialog.closeDialog();
					if(addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0&&addOrderServiceEntity.getOrderCart().getPaymethodList()!=null){
						list =addOrderServiceEntity.getOrderCart().getPaymethodList();
					}
					// Only freight is checked here, so the delivery name is used even when it is
					// empty.
					if(addOrderServiceEntity.getOrderCart().getFreight()!=null&&!addOrderServiceEntity.getOrderCart().getFreight().equals("")){
						peisongfangshi.setText(addOrderServiceEntity.getOrderCart().getDeliveryName()+"(邮费￥"+addOrderServiceEntity.getOrderCart().getFreight()+")");
					}else{
						peisongfangshi.setText("快递  (邮费￥0.00)");
					}
					
					if(addOrderServiceEntity.getOrderCart().getDeliveryId()!=null&&!addOrderServiceEntity.getOrderCart().getDeliveryId().equals("")){
						deliveryId=addOrderServiceEntity.getOrderCart().getDeliveryId();
					}else{
						deliveryId="";
					}
					
					if(addOrderServiceEntity.getOrderCart().getDeliveryInstro()!=null&&!addOrderServiceEntity.getOrderCart().getDeliveryInstro().equals("")){
						jiesuan_baoyou_idr_way.setText(addOrderServiceEntity.getOrderCart().getDeliveryInstro());
					}else{
						jiesuan_baoyou_idr_way.setText("");
					}
					if(addOrderServiceEntity.getOrderCart().getAmountPayable()!=null){
					yingfujine.setText("￥"+addOrderServiceEntity.getOrderCart().getAmountPayable());
					}else{
						yingfujine.setText("");
					}
					// Only list is replaced. Rows on screen stay as bound until something rebuilds
					// the adapter.
					if(addOrderServiceEntity.getOrderCart().getPaymethodList()!=null&&addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0){
						list=new ArrayList<OrderCartListEntity>();
						list=addOrderServiceEntity.getOrderCart().getPaymethodList();
					}
					dialog.closeDialog();
				}else if(addOrderServiceEntity.getStatusCode().equals("5")){
					dialog.closeDialog();
					final View dialogview = LayoutInflater.from(context).inflate(R.layout.kucun, null);
					final AlertDialog alert = new AlertDialog.Builder(JieSuanActivity.this).setView(dialogview).create();
					kuncunbuzu=(TextView) dialogview.findViewById(R.id.kuncunbuzu);
					if(addOrderServiceEntity.getErrorMessage()!=null&&!addOrderServiceEntity.getErrorMessage().equals("")){
						kuncunbuzu.setText(addOrderServiceEntity.getErrorMessage());
					}else{
						kuncunbuzu.setText("库存不足");
					}
					kucun_yes=(Button) dialogview.findViewById(R.id.kucun_yes);
					alert.setView(dialogview,0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					kucun_yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(JieSuanActivity.this, MyShopCarActivity.class);
							startActivity(intent);
							finish();
							ActivityUtil.finishEnd(JieSuanActivity.this);
						}
					});
					if(addOrderServiceEntity.getOrderCart().getPaymethodList().size()>0&&addOrderServiceEntity.getOrderCart().getPaymethodList()!=null){
						list =addOrderServiceEntity.getOrderCart().getPaymethodList();
					}
					if(addOrderServiceEntity.getOrderCart().getPrice()!=null){
						shangpinjine.setText("￥"+addOrderServiceEntity.getOrderCart().getPrice());
					}else{
						shangpinjine.setText("");
					}
					if(addOrderServiceEntity.getOrderCart().getFreight()!=null){
						peisongfangshi.setText("快递  (邮费"+addOrderServiceEntity.getOrderCart().getFreight()+"元)");
					}else{
						peisongfangshi.setText("快递  (邮费0元)");
					}
					if(addOrderServiceEntity.getOrderCart().getAmountPayable()!=null){
						yingfujine.setText("￥"+addOrderServiceEntity.getOrderCart().getAmountPayable());
						}else{
							yingfujine.setText("");
						}
				}else if(addOrderServiceEntity.getStatusCode().equals("0")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}else if(addOrderServiceEntity.getStatusCode().equals("2")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}else if(addOrderServiceEntity.getStatusCode().equals("3")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "网络异常，稍后再试");
				}else{
					dialog.closeDialog();
		}
			}else{
				dialog.closeDialog();
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			addOrderServiceEntity=addOrderServiceModel.RequestVerifyInfo(sessionid,address_id,paymentMethodId,id,deliveryId);	
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
			
		}
	}
	/**
	 * Creates the order and starts the payment the server asks for.
	 */
	class ZhiFuHandler extends HandlerHelp{

		private String sessionid,paymentMethodId,address_id,id,paymentPluginId;
		
		/**
		 * These values are captured when the confirm tap passes, whereas isInvoice, invoiceTitle
		 * and deliveryId are read from the activity when doTask runs.
		 */
		public ZhiFuHandler(Context context,String sessionid,String paymentMethodId,String address_id,String id,String paymentPluginId) {
			super(context);
			this.sessionid=sessionid;
			this.paymentMethodId=paymentMethodId;
			this.address_id=address_id;
			this.id=id;
			this.paymentPluginId=paymentPluginId;
			createOrderServiceModel=new CreateOrderServiceModel(context);
		}

		@Override
		public void updateUI() {
			if(createOrderServiceEntity!=null){
				if(createOrderServiceEntity.getStatusCode().equals("1")){
					// Broadcast on every status "1" response, before the pay branches are checked.
					Intent intentbroad =new Intent();
					intentbroad.setAction("288");
					sendBroadcast(intentbroad);
					// With payFlag "1" and a request object, payType picks the path: "1" Alipay,
					// "2" WeChat, "" direct to SelfCenter_DaiShouHuo_Activity. Any other payType
					// leaves the dialog open and does nothing more. A missing request object, or
					// payFlag "2", also goes direct.
					if(createOrderServiceEntity.getPayFlag().equals("1")){
						if(createOrderServiceEntity.getRequestVOEntity()!=null){
							if(createOrderServiceEntity.getPayType().equals("1")){
								getzbody=createOrderServiceEntity.getRequestVOEntity().getZbody();
								getZextern_token=createOrderServiceEntity.getRequestVOEntity().getZextern_token();
								getZit_b_pay=createOrderServiceEntity.getRequestVOEntity().getZit_b_pay();
								getZnotify_url=createOrderServiceEntity.getRequestVOEntity().getZnotify_url();
								getZout_trade_no=createOrderServiceEntity.getRequestVOEntity().getZout_trade_no();
								getZpayment_type=createOrderServiceEntity.getRequestVOEntity().getZpayment_type();
								getZseller_id=createOrderServiceEntity.getRequestVOEntity().getZseller_id();
								getZsubject=createOrderServiceEntity.getRequestVOEntity().getZsubject();
								getZtotal_fee=createOrderServiceEntity.getRequestVOEntity().getZtotal_fee();
								// Setting oderid here switches the screen into pay-existing-order
								// mode, so a failed payment is retried through OrderPayHandler
								// rather than by creating a new order.
								oderid=createOrderServiceEntity.getRequestVOEntity().getZorderId();
								// Making the title unfocusable stops edits once the order holds
								// its invoice data.
								jiesuan_fapiao_edittext.setFocusable(false);
								dialog.closeDialog();
								LOG.i("支付宝支付/10", getZtotal_fee+"\n"+getZsubject+"\n"+getzbody);
								zhifubaoPay();
							}else if(createOrderServiceEntity.getPayType().equals("2")){
								
								getWappid=createOrderServiceEntity.getRequestVOEntity().getWappid();
								getWnoncestr=createOrderServiceEntity.getRequestVOEntity().getWnoncestr();
								getWpackages=createOrderServiceEntity.getRequestVOEntity().getWpackages();
								getWpartnerid=createOrderServiceEntity.getRequestVOEntity().getWpartnerid();
								getWprepayid=createOrderServiceEntity.getRequestVOEntity().getWprepayid();
								getWsign=createOrderServiceEntity.getRequestVOEntity().getWsign();
								getWtimestamp=createOrderServiceEntity.getRequestVOEntity().getWtimestamp();
								getWoderid=createOrderServiceEntity.getRequestVOEntity().getWorderId();
								oderid=createOrderServiceEntity.getRequestVOEntity().getWorderId();
								jiesuan_fapiao_edittext.setFocusable(false);
								// The WeChat order id is cached before sendReq, so it is already
								// stored when the payment app returns.
								CacheUtils.putString(context, StringUtil.WX_OD_ID, getWoderid);
								dialog.closeDialog();
								weixinPay();
							}else if(createOrderServiceEntity.getPayType().equals("")){
								LOG.i("支付方式", "货到付款||药急送||0元购");
								ActivityUtil.showToast(context, "下单成功");
								dialog.closeDialog();
								Intent intent1 = new Intent(JieSuanActivity.this, SelfCenter_DaiShouHuo_Activity.class);
								startActivity(intent1);
								finish();
								ActivityUtil.finishEnd(JieSuanActivity.this);
							}
						}else{
							LOG.i("支付方式", "货到付款||药急送||0元购");
							ActivityUtil.showToast(context, "下单成功");
							dialog.closeDialog();
							Intent intent1 = new Intent(JieSuanActivity.this, SelfCenter_DaiShouHuo_Activity.class);
							startActivity(intent1);
							finish();
							ActivityUtil.finishEnd(JieSuanActivity.this);
						}
					}else if(createOrderServiceEntity.getPayFlag().equals("2")){
						ActivityUtil.showToast(context, "下单成功");
						dialog.closeDialog();
						Intent intent1 = new Intent(JieSuanActivity.this, SelfCenter_DaiShouHuo_Activity.class);
						startActivity(intent1);
						finish();
						ActivityUtil.finishEnd(JieSuanActivity.this);
					}
				}else if(createOrderServiceEntity.getStatusCode().equals("5")){
					dialog.closeDialog();
					ActivityUtil.showToast(context, "库存不足了，快去抢别的商品吧!");
				}else if(createOrderServiceEntity.getStatusCode().equals("6")){
					dialog.closeDialog();
					final View dialogview = LayoutInflater.from(context).inflate(R.layout.kucun, null);
					final AlertDialog alert = new AlertDialog.Builder(JieSuanActivity.this).setView(dialogview).create();
					kuncunbuzu=(TextView) dialogview.findViewById(R.id.kuncunbuzu);
					if(createOrderServiceEntity.getErrorMessage()!=null&&!createOrderServiceEntity.getErrorMessage().equals("")){
						kuncunbuzu.setText(createOrderServiceEntity.getErrorMessage());
					}else{
						kuncunbuzu.setText("错误");
					}
					kucun_yes=(Button) dialogview.findViewById(R.id.kucun_yes);
					alert.setView(dialogview,0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					kucun_yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alert.cancel();
						}
					});
				}else if(createOrderServiceEntity.getStatusCode().equals("0")){
					dialog.closeDialog();
					ActivityUtil.showToast(JieSuanActivity.this, "错误");
				}
			}else{
				dialog.closeDialog();
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			LOG.i("******各种参数", "address_id="+address_id+"paymentMethodId="+paymentMethodId+"id="+id+"paymentPluginId"+paymentPluginId+"isInvoice="+
			isInvoice+	"invoiceTitle=" +invoiceTitle+		"配送方式id" +deliveryId);
			// The fixed "2" argument goes along with the selections on every order creation.
			createOrderServiceEntity=createOrderServiceModel.RequestCreateOrderService(sessionid, address_id, paymentMethodId, id, paymentPluginId, "2",isInvoice,invoiceTitle,deliveryId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
		
	}
	
	
	/**
	 * Fetches fresh payment parameters for the existing oderid using the currently selected method
	 * and plugin, then starts the matching payment.
	 */
	class OrderPayHandler extends  HandlerHelp{

		public OrderPayHandler(Context context) {
			super(context);
			orderPayServiceModel=new OrderPayServiceModel(context);
		}

		@Override
		public void updateUI() {
			// Closed first, so every path, including a null response, hides the dialog.
			dialog.closeDialog();
			if(orderPayServiceEntity!=null){
				if(orderPayServiceEntity.getStatusCode().equals("1")){
					// Same payType split as ZhiFuHandler. This path stores the order id in
					// getZorderid and leaves oderid unchanged.
					if(orderPayServiceEntity.getPayType().equals("1")){
						getzbody=orderPayServiceEntity.getRequestVO().getZbody();
						getZextern_token=orderPayServiceEntity.getRequestVO().getZextern_token();
						getZit_b_pay=orderPayServiceEntity.getRequestVO().getZit_b_pay();
						getZnotify_url=orderPayServiceEntity.getRequestVO().getZnotify_url();
						getZout_trade_no=orderPayServiceEntity.getRequestVO().getZout_trade_no();
						getZpayment_type=orderPayServiceEntity.getRequestVO().getZpayment_type();
						getZseller_id=orderPayServiceEntity.getRequestVO().getZseller_id();
						getZsubject=orderPayServiceEntity.getRequestVO().getZsubject();
						getZtotal_fee=orderPayServiceEntity.getRequestVO().getZtotal_fee();
						getZorderid=orderPayServiceEntity.getRequestVO().getZorderId();
						zhifubaoPay();
					}else if(orderPayServiceEntity.getPayType().equals("2")){
						getWappid=orderPayServiceEntity.getRequestVO().getWappid();
						getWnoncestr=orderPayServiceEntity.getRequestVO().getWnoncestr();
						getWpackages=orderPayServiceEntity.getRequestVO().getWpackages();
						getWpartnerid=orderPayServiceEntity.getRequestVO().getWpartnerid();
						getWprepayid=orderPayServiceEntity.getRequestVO().getWprepayid();
						getWsign=orderPayServiceEntity.getRequestVO().getWsign();
						getWtimestamp=orderPayServiceEntity.getRequestVO().getWtimestamp();
						getWoderid=orderPayServiceEntity.getRequestVO().getWorderId();
						CacheUtils.putString(context, StringUtil.WX_OD_ID, getWoderid);
						weixinPay();
					}else if(orderPayServiceEntity.getPayType().equals("")){
						ActivityUtil.showToast(context, "下单成功");
						Intent intent=new Intent(JieSuanActivity.this, SelfCenter_DaiShouHuo_Activity.class);
						startActivity(intent);
						finish();
						ActivityUtil.finishEnd(JieSuanActivity.this);
					}
				
			}else if(orderPayServiceEntity.getStatusCode().equals("0")){
					ActivityUtil.showToast(context, "错误");
		}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Uses the activity's sessionId, oderid, paymentMethodId and paymentPluginId. onResume
			// restores the last two after onPause clears them.
			orderPayServiceEntity=orderPayServiceModel.RequestGetPromotionProductPageInfo(sessionId, oderid, paymentMethodId, paymentPluginId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {
		}
		
	}



}
