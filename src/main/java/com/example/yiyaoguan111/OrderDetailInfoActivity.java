/*
 * Shows one order's details in a WebView loaded with the order id and the cached session token,
 * and sets the two bottom buttons' labels from the "status" extra. onClick later picks an action
 * by reading those label texts, not the status. Each action runs a HandlerHelp subclass: doTask
 * fetches an entity into a field, and updateUI reads it to toast, navigate or close the screen.
 * Payment needs methodId and pluginId, which only a link opened inside the page supplies. The pay
 * reply then routes to Alipay, where PayTask runs on a worker thread and posts back through
 * mHandler, or to WeChat through msgApi.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.AgainChooseItemURIServiceEntity;
import com.example.yiyaoguan111.entity.DeleteOrderEntity;
import com.example.yiyaoguan111.entity.GetIfReturnsEntity;
import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.entity.UpOrderEntity;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.model.AgainChooseItemURIServiceModel;
import com.example.yiyaoguan111.model.DeleteOrderModel;
import com.example.yiyaoguan111.model.GetIfReturnsModel;
import com.example.yiyaoguan111.model.OrderConfirmModel;
import com.example.yiyaoguan111.model.OrderPayServiceModel;
import com.example.yiyaoguan111.model.UpOrderModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.PayResult;
import com.example.yiyaoguan111.util.SignUtils;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Screen for a single order; setupView must run before any click because it caches the token,
 * builds the page and wires the listeners.
 */
public class OrderDetailInfoActivity extends BaseNewActivity
		implements OnClickListener {

	private ImageButton title_left_ib;
	private TextView title_center_tv;

	private LinearLayout title_right_ll;
	private Button title_right_tijiao_btn;

	private RelativeLayout order_detail_left_btn, order_detail_right_btn;
	private TextView order_detail_left_tv, order_detail_right_tv;

	private UpOrderModel upOrderModel;
	private DeleteOrderModel deleteOrderModel;
	private OrderConfirmModel orderConfirmModel;
	private AgainChooseItemURIServiceModel againChooseItemURIServiceModel;

	private OrderPayServiceEntity orderPayServiceEntity;
	private OrderPayServiceModel orderPayServiceModel;

	private GetIfReturnsEntity getIfReturnsEntity;
	private GetIfReturnsModel getIfReturnsModel;

	/**
	 * Alipay values copied from the pay reply when its pay type is "1"; zhifubaoPay and
	 * getOrderInfo read subject, body, total fee, notify URL and out trade number from here.
	 */
	String getzbody, getZextern_token, getZit_b_pay, getZnotify_url,
			getZout_trade_no, getZpayment_type, getZseller_id, getZsubject,
			getZtotal_fee, getZorderid;
	/**
	 * WeChat values copied from the pay reply when its pay type is "2"; weixinPay reads them into
	 * a PayReq, and the order id is also cached.
	 */
	String getWappid, getWnoncestr, getWpackages, getWpartnerid, getWprepayid,
			getWsign, getWtimestamp, getWoderid;

	private ScrollView scroll;

	private WebView order_detail_webview;

	/**
	 * Come from the intent extras; orderId drives the page URL and most requests, while ordersn is
	 * sent by the cancel request and passed to the chat screen.
	 */
	private String orderId, ordersn;

	private String url;
	private TextView quxiao, queding, title;

	private Intent intent;
	private Button title_right_del;//删除订单
	private Button title_right_quxiaodingdan;
	private ImageView im_orderDetail;

	/**
	 * Static handle to the live instance, assigned in both setupView and initView.
	 */
	public static Activity ActivityA;

	/**
	 * Overwritten from string resources each time getOrderInfo or sign runs, so their initial
	 * empty values are never sent.
	 */
	public static String PARTNER = "";
	public static String SELLER = "";
	public static String RSA_PRIVATE = "";
	/**
	 * Message "what" codes: the pay thread posts SDK_PAY_FLAG and the account check posts
	 * SDK_CHECK_FLAG, and mHandler switches on them.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Created during construction; it is registered in setupView and registered again right before
	 * each payment request is sent.
	 */
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	/**
	 * Shown before the rebuy and pay requests start; the matching handlers close it first thing in
	 * updateUI.
	 */
	WaitDialog dialog = new WaitDialog(OrderDetailInfoActivity.this);

	@Override
	public void setContent() {
		setContentView(R.layout.order_detail);

	}

	/**
	 * methodId and pluginId stay empty until the page opens a payment-choice link, and the "去支付"
	 * button refuses to pay while methodId is empty.
	 */
	private String sessionId = "", methodId = "", pluginId = "";

	@Override
	public void setupView() {
		ActivityA = this;

		msgApi.registerApp("YOUR_WX_APP_ID");
		// The token must be read before initView, because initView puts sessionId into the page
		// URL.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		initView();
		onClickModle();

	}

	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
		order_detail_left_btn.setOnClickListener(this);
		order_detail_right_btn.setOnClickListener(this);
		title_right_del.setOnClickListener(this);
		title_right_quxiaodingdan.setOnClickListener(this);
		im_orderDetail.setOnClickListener(this);

	}

	/**
	 * Binds the views, reads the order ids, loads the detail page, and sets the button labels and
	 * title buttons for the order status.
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		ActivityA = this;

		scroll = (ScrollView) findViewById(R.id.scroll);
		title_center_tv = getTextView(R.id.title_center_tv);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_right_ll = getLinearLayout(R.id.title_right_ll);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		order_detail_webview = (WebView) findViewById(R.id.order_detail_webview);
		order_detail_left_btn = getRelativeLayout(R.id.order_detail_left_btn);
		order_detail_right_btn = getRelativeLayout(R.id.order_detail_right_btn);
		order_detail_left_tv = getTextView(R.id.order_detail_left_tv);
		order_detail_right_tv = getTextView(R.id.order_detail_right_tv);
		title_right_del = getButton(R.id.title_right_del);
		title_right_quxiaodingdan = getButton(R.id.title_right_quxiaodingdan);
		im_orderDetail = (ImageView) findViewById(R.id.im_orderDetail);

		Intent intent = getIntent();
		// Both ids fall back to empty strings only when the intent carries no extras at all.
		if (getIntent().getExtras() != null) {
			orderId = intent.getStringExtra("orderid");
			ordersn = intent.getStringExtra("ordersn");
		} else {
			orderId = "";
			ordersn = "";
		}

		// The server renders the whole order in this page; the activity itself only adds the
		// action buttons.
		url = "http://router.shop.example/sltRouter?method=orderInfo-V2&orderid="
				+ orderId + "&sessionId=" + sessionId;

		title_center_tv.setText("订单详情");

		title_right_ll.setVisibility(View.GONE);
		title_right_tijiao_btn.setVisibility(View.GONE);
		title_right_del.setVisibility(View.VISIBLE);

		order_detail_webview.getSettings().setJavaScriptEnabled(true);
		order_detail_webview.loadUrl(url);
		order_detail_webview.setWebViewClient(new WebViewClient() {
			// Page links carry arguments separated by '*'. A link with fewer than three pieces is
			// loaded by the WebView as usual. If it contains "methodId", pieces 1 and 2 are saved
			// as the payment method and plugin, so "methodId*3*7" gives methodId "3" and pluginId
			// "7". Otherwise piece 1 is a product id and piece 2 a URL-encoded name, and the
			// product page opens. Pieces after index 2 are ignored, and returning true keeps the
			// WebView on this page.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 页面链接以 * 分隔参数：选择支付方式或打开商品详情
				// 不带这两段参数的链接交给WebView自行加载
				if (url.split("\\*").length < 3) {
					return false;
				}
				if (url.contains("methodId")) {
					String[] array = url.split("\\*");
					LOG.i("<><<<<<<<<<<<<<<<<<<<array,", array.toString());
					methodId = array[1];
					pluginId = array[2];
				} else {
					String[] array = url.split("\\*");
					LOG.i("<><<<<<<<<<<<<<<<<<<<array,", array.toString());
					String id = array[1];
					String name = "";
					try {
						// If decoding fails, the name stays empty and the product page still opens
						// with the id.
						name = URLDecoder.decode(array[2], "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					ShangPin_InfoActivity.upActivity(
							OrderDetailInfoActivity.this, name, id);
				}
				return true;
			}

		});
		// Expects a "status" extra. "1" gives after-sale and rebuy with the title delete button;
		// "2" gives cancel and pay with no title buttons; "3" gives logistics and confirm receipt
		// with the title cancel button; "0" gives delete and rebuy. Any other value leaves the
		// layout's defaults. onClick matches these exact label strings, so both places must change
		// together.
		if (getIntent().getStringExtra("status").equals("1")) {
			order_detail_left_tv.setText("申请售后");
			order_detail_right_tv.setText("重新购买");
			title_right_del.setVisibility(View.VISIBLE);
			title_right_quxiaodingdan.setVisibility(View.GONE);
		} else if (getIntent().getStringExtra("status").equals("2")) {
			order_detail_left_tv.setText("取消订单");
			order_detail_right_tv.setText("去支付");
			title_right_del.setVisibility(View.GONE);
			title_right_quxiaodingdan.setVisibility(View.GONE);
		} else if (getIntent().getStringExtra("status").equals("3")) {
			order_detail_left_tv.setText("查看物流");
			order_detail_right_tv.setText("确认收货");
			title_right_quxiaodingdan.setVisibility(View.VISIBLE);
			title_right_del.setVisibility(View.GONE);
		} else if (getIntent().getStringExtra("status").equals("0")) {
			order_detail_left_tv.setText("删除订单");
			order_detail_right_tv.setText("重新购买");
			title_right_del.setVisibility(View.GONE);
			title_right_quxiaodingdan.setVisibility(View.GONE);
		}

	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// Title, bottom and chat buttons all share this listener; the bottom buttons act on
		// whatever label initView set.
		switch (v.getId()) {
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.title_right_del:
			// Ignored when ActivityUtil.isFastClick reports a fast click, so a double tap cannot
			// open two dialogs.
			if (!ActivityUtil.isFastClick()) {
				// Builds a yes/no dialog. quxiao, queding and title are reassigned for every
				// dialog, but each listener closes over its own alert, so it cancels only that
				// dialog.
				View dialogview2 = LayoutInflater.from(context).inflate(
						R.layout.yes_or_no_dialog, null);
				final AlertDialog alert2 = new AlertDialog.Builder(this)
						.setView(dialogview2).create();

				quxiao = (TextView) dialogview2.findViewById(R.id.no_quxiao);
				queding = (TextView) dialogview2.findViewById(R.id.yes_queding);
				title = (TextView) dialogview2.findViewById(R.id.tittle_tv);
				title.setText("是否删除订单？");
				// Replaces the view with zero spacing before show(), so the custom layout fills
				// the dialog without default padding.
				alert2.setView(dialogview2, 0, 0, 0, 0);
				alert2.show();
				alert2.setCanceledOnTouchOutside(false);
				quxiao.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						alert2.cancel();
					}
				});
				queding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The request starts before the dialog is cancelled; its result later
						// toasts or closes the screen.
						new DelDingdanHandler(context).execute();
						alert2.cancel();
					}
				});
			}
			break;
		case R.id.order_detail_left_btn:
			if (!ActivityUtil.isFastClick()) {
				// Branches on the displayed label, since the same button means different things
				// per status.
				String textleft = (String) order_detail_left_tv.getText();
				if (textleft.equals("申请售后")) {
					// Asks the server first; CheckShouHouHandler opens the after-sale form only
					// for a permitted status code.
					new CheckShouHouHandler(context).execute();
				} else if (textleft.equals("取消订单")) {
					View dialogview = LayoutInflater.from(context).inflate(
							R.layout.yes_or_no_dialog, null);
					final AlertDialog alert = new AlertDialog.Builder(this)
							.setView(dialogview).create();

					quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
					queding = (TextView) dialogview
							.findViewById(R.id.yes_queding);
					title = (TextView) dialogview.findViewById(R.id.tittle_tv);
					title.setText("是否取消订单？");
					alert.setView(dialogview, 0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					quxiao.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alert.cancel();
						}
					});
					queding.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							new QuxiaoHandler(context).execute();
							alert.cancel();
						}
					});
				} else if (textleft.equals("查看物流")) {
					// The logistics screen gets the order under the key "orderId".
					Intent it = new Intent(context,
							SearchWuliuActivity.class);
					it.putExtra("orderId", orderId);
					startActivity(it);
				} else if (textleft.equals("删除订单")) {
					View dialogview = LayoutInflater.from(context).inflate(
							R.layout.yes_or_no_dialog, null);
					final AlertDialog alert = new AlertDialog.Builder(this)
							.setView(dialogview).create();

					quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
					queding = (TextView) dialogview
							.findViewById(R.id.yes_queding);
					title = (TextView) dialogview.findViewById(R.id.tittle_tv);
					title.setText("是否删除订单？");
					alert.setView(dialogview, 0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					quxiao.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alert.cancel();
						}
					});
					queding.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							new DelDingdanHandler(context).execute();
							alert.cancel();
						}
					});
				}
			}
			break;
		case R.id.order_detail_right_btn:
			if (!ActivityUtil.isFastClick()) {
				// Branches on the right-hand label set from the status extra.
				String textright = (String) order_detail_right_tv.getText();
				if (textright.equals("重新购买")) {
					dialog.showDialog();
					new AgainBuyHandler(context).execute();
				} else if (textright.equals("去支付")) {

					// methodId is set only by a payment link tapped in the page; without it the
					// user gets a toast and the page scrolls to its bottom.
					if (methodId == null || methodId.equals("")) {
						ActivityUtil
								.showToast(OrderDetailInfoActivity.this, "请选择支付方式");
						scroll.fullScroll(ScrollView.FOCUS_DOWN);
					} else {
						LOG.i("@@@@@@@@@@@@@@@@", methodId + "-----" + pluginId);
						dialog.showDialog();
						// The wait dialog is already showing; OrderPayHandler.updateUI closes it
						// whatever the reply.
						new OrderPayHandler(context).execute();
					}

				} else if (textright.equals("确认收货")) {
					View dialogview = LayoutInflater.from(context).inflate(
							R.layout.yes_or_no_dialog, null);
					final AlertDialog alert = new AlertDialog.Builder(this)
							.setView(dialogview).create();

					quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
					queding = (TextView) dialogview
							.findViewById(R.id.yes_queding);
					title = (TextView) dialogview.findViewById(R.id.tittle_tv);
					title.setText("是否确认收货？");
					alert.setView(dialogview, 0, 0, 0, 0);
					alert.show();
					alert.setCanceledOnTouchOutside(false);
					quxiao.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							alert.cancel();
						}
					});
					queding.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							new OrderConfirmHandler(context).execute();
							alert.cancel();
						}
					});
				}
			}
			break;
		case R.id.im_orderDetail:
			// Chat gets the order serial number and a "From" marker naming this screen.
			Intent imIntent=new Intent(getApplicationContext(),ChatActivity.class);
			imIntent.putExtra("From", "OrderDetailInfoActivity");
			imIntent.putExtra("ordersn", ordersn);
			startActivity(imIntent);
			ActivityUtil.finishEnd(this);
			break;
		case R.id.title_right_quxiaodingdan:
			if (!ActivityUtil.isFastClick()) {
				View dialogview = LayoutInflater.from(context).inflate(
						R.layout.yes_or_no_dialog, null);
				final AlertDialog alert = new AlertDialog.Builder(this)
						.setView(dialogview).create();

				quxiao = (TextView) dialogview.findViewById(R.id.no_quxiao);
				queding = (TextView) dialogview.findViewById(R.id.yes_queding);
				title = (TextView) dialogview.findViewById(R.id.tittle_tv);
				title.setText("是否取消订单？");
				alert.setView(dialogview, 0, 0, 0, 0);
				alert.show();
				alert.setCanceledOnTouchOutside(false);
				quxiao.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						alert.cancel();
					}
				});
				queding.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						new QuxiaoHandler(context).execute();
						alert.cancel();
					}
				});
			}
			break;
		}

	}

	/**
	 * Checks whether after-sale service may be requested. The constructor puts a new model into
	 * the outer field, doTask stores the reply in the outer getIfReturnsEntity, and updateUI does
	 * nothing on a null reply.
	 */
	class CheckShouHouHandler extends HandlerHelp {
		public CheckShouHouHandler(Context context) {
			super(context);
			getIfReturnsModel = new GetIfReturnsModel(context);
		}

		@Override
		public void updateUI() {
			if (getIfReturnsEntity != null) {
				// Code "1" means after-sale was already requested; "3" opens the form with
				// orderId; any other code gives no feedback.
				if (getIfReturnsEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"抱歉，该订单已申请过售后，不能再申请售后嗽！");
				} else if (getIfReturnsEntity.getStatusCode().equals("3")) {
					Intent shouhouintent = new Intent(
							OrderDetailInfoActivity.this,
							ShenQingShouActivity.class);
					shouhouintent.putExtra("orderId", orderId);
					startActivity(shouhouintent);
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			getIfReturnsEntity = getIfReturnsModel
					.RequestGetIfReturnsEntity(sessionId, orderId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/**
	 * Deletes the order; on code "1" the screen closes, while codes "0", "2" and "3" only show a
	 * toast.
	 */
	class DelDingdanHandler extends HandlerHelp {
		public DelDingdanHandler(Context context) {
			super(context);
			deleteOrderModel = new DeleteOrderModel(context);
		}

		DeleteOrderEntity deleteOrderEntity;

		@Override
		public void updateUI() {
			if (deleteOrderEntity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context, "删除成功");
				finish();
				ActivityUtil.finishEnd(OrderDetailInfoActivity.this);

			} else if (deleteOrderEntity.getStatusCode().equals("0")) {
				ActivityUtil
						.showToast(OrderDetailInfoActivity.this.context, "内部错误");

			} else if (deleteOrderEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
						"无效的用户");

			} else if (deleteOrderEntity.getStatusCode().equals("3")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
						"用户无对应订单,或订单不存在");

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Sends the session token with orderId, not ordersn.
			deleteOrderEntity = deleteOrderModel.RequestDeleteOrder(sessionId,
					orderId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/**
	 * Confirms receipt. Only code "1" succeeds, showing a toast, opening the review list and
	 * closing this screen. Code "3" says the goods have not shipped yet, and codes "0", "2", "4"
	 * and "5" report failure.
	 */
	class OrderConfirmHandler extends HandlerHelp {
		public OrderConfirmHandler(Context context) {
			super(context);
			orderConfirmModel = new OrderConfirmModel(context);
		}

		OrderConfirmEntity orderConfirmEntity;

		@Override
		public void updateUI() {
			if (orderConfirmEntity != null) {
				if (orderConfirmEntity.getStatusCode().equals("0")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"确认失败");
				} else if (orderConfirmEntity.getStatusCode().equals("1")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"确认成功");
					// The "from" marker tells the review screen which list the user came from.
					Intent it=new Intent(OrderDetailInfoActivity.this,DaipinglunActivity.class);
					it.putExtra("from", "SelfCenter_DaiShouHuo_Activity");
					startActivity(it);
					OrderDetailInfoActivity.this.finish();
					ActivityUtil.finishEnd(OrderDetailInfoActivity.this);
				} else if (orderConfirmEntity.getStatusCode().equals("2")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"确认失败");
				} else if (orderConfirmEntity.getStatusCode().equals("3")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"暂未发货，请收货后再来确认");
				} else if (orderConfirmEntity.getStatusCode().equals("4")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"确认失败");
				} else if (orderConfirmEntity.getStatusCode().equals("5")) {
					ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
							"确认失败");
				}
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			orderConfirmEntity = orderConfirmModel.RequestOrderConfirm(
					sessionId, orderId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/**
	 * Cancels the order; code "1" closes the screen, and codes "0", "2" and "3" only toast.
	 */
	class QuxiaoHandler extends HandlerHelp {
		public QuxiaoHandler(Context context) {
			super(context);
			upOrderModel = new UpOrderModel(context);
		}

		UpOrderEntity upOrderEntity;

		@Override
		public void updateUI() {
			if (upOrderEntity.getStatusCode().equals("1")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context, "取消成功");
				finish();
				ActivityUtil.finishEnd(OrderDetailInfoActivity.this);

			} else if (upOrderEntity.getStatusCode().equals("0")) {
				ActivityUtil
						.showToast(OrderDetailInfoActivity.this.context, "内部错误");

			} else if (upOrderEntity.getStatusCode().equals("2")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
						"无效的用户");

			} else if (upOrderEntity.getStatusCode().equals("3")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context, "参数为空");

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Unlike the other requests, cancel identifies the order by ordersn.
			upOrderEntity = upOrderModel.RequestUpOrderInfo(sessionId, ordersn);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}
	}

	/**
	 * Submits the chosen payment method and dispatches on the reply's pay type: "1" starts Alipay,
	 * "2" starts WeChat, and an empty type means the order went through with nothing to pay, so
	 * the screen closes. A status other than "1" only closes the wait dialog.
	 */
	class OrderPayHandler extends HandlerHelp {

		public OrderPayHandler(Context context) {
			super(context);
			orderPayServiceModel = new OrderPayServiceModel(context);

		}

		@Override
		public void updateUI() {
			// The wait dialog closes whatever the reply.
			OrderDetailInfoActivity.this.dialog.closeDialog();
			if (orderPayServiceEntity != null) {

				if (orderPayServiceEntity.getStatusCode().equals("1")) {// 成功
					if (orderPayServiceEntity.getPayType().equals("1")) {
						getzbody = orderPayServiceEntity.getRequestVO()
								.getZbody();
						getZextern_token = orderPayServiceEntity.getRequestVO()
								.getZextern_token();
						getZit_b_pay = orderPayServiceEntity.getRequestVO()
								.getZit_b_pay();
						getZnotify_url = orderPayServiceEntity.getRequestVO()
								.getZnotify_url();
						getZout_trade_no = orderPayServiceEntity
								.getRequestVO().getZout_trade_no();
						getZpayment_type = orderPayServiceEntity
								.getRequestVO().getZpayment_type();
						getZseller_id = orderPayServiceEntity.getRequestVO()
								.getZseller_id();
						getZsubject = orderPayServiceEntity.getRequestVO()
								.getZsubject();
						getZtotal_fee = orderPayServiceEntity.getRequestVO()
								.getZtotal_fee();
						getZorderid = orderPayServiceEntity.getRequestVO()
								.getZorderId();
						zhifubaoPay();
					} else if (orderPayServiceEntity.getPayType().equals("2")) {
						getWappid = orderPayServiceEntity.getRequestVO()
								.getWappid();
						getWnoncestr = orderPayServiceEntity.getRequestVO()
								.getWnoncestr();
						getWpackages = orderPayServiceEntity.getRequestVO()
								.getWpackages();
						getWpartnerid = orderPayServiceEntity.getRequestVO()
								.getWpartnerid();

						getWprepayid = orderPayServiceEntity.getRequestVO()
								.getWprepayid();
						getWsign = orderPayServiceEntity.getRequestVO()
								.getWsign();
						getWtimestamp = orderPayServiceEntity.getRequestVO()
								.getWtimestamp();
						getWoderid = orderPayServiceEntity.getRequestVO()
								.getWorderId();
						// The WeChat order id is cached under StringUtil.WX_OD_ID before the
						// request hands control to WeChat.
						CacheUtils.putString(OrderDetailInfoActivity.this.context, StringUtil.WX_OD_ID,
								getWoderid);
						weixinPay();

					} else if (orderPayServiceEntity.getPayType().equals("")) {

						ActivityUtil.showToast(OrderDetailInfoActivity.this.context,
								"下单成功");
						finish();
						ActivityUtil.finishEnd(OrderDetailInfoActivity.this);
					}

				}

			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Sends the methodId and pluginId captured from the page link along with the session
			// and order.
			orderPayServiceEntity = orderPayServiceModel
					.RequestGetPromotionProductPageInfo(sessionId, orderId,
							methodId, pluginId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/**
	 * Rebuy is requested with orderId alone, no session. On code "1" the cart opens with the
	 * reply's "not enough" text; on "0" there is an error toast; a null reply returns after the
	 * dialog closes.
	 */
	class AgainBuyHandler extends HandlerHelp {

		public AgainBuyHandler(Context context) {
			super(context);
			againChooseItemURIServiceModel = new AgainChooseItemURIServiceModel(
					context);
		}

		AgainChooseItemURIServiceEntity againChooseItemURIServiceEntity;

		@Override
		public void updateUI() {
			OrderDetailInfoActivity.this.dialog.closeDialog();
			if (againChooseItemURIServiceEntity == null) {
				return;
			}
			if (againChooseItemURIServiceEntity.getStatusCode().equals("1")) {
				String nothing = againChooseItemURIServiceEntity.getNotenough();
				MyShopCarActivity.upActivity(OrderDetailInfoActivity.this,
						nothing);
			} else if (againChooseItemURIServiceEntity.getStatusCode().equals(
					"0")) {
				ActivityUtil.showToast(OrderDetailInfoActivity.this.context, "内部错误");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			againChooseItemURIServiceEntity = againChooseItemURIServiceModel
					.RequestAgainChooseItemURIService(orderId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}

	/**
	 * 调起微信支付
	 */
	private void weixinPay() {

		// WeChat must be installed and must report API support; otherwise there is only a toast
		// and no request is built.
		boolean sIsWXAppInstalledAndSupported;
		if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
			sIsWXAppInstalledAndSupported = true;
		} else {
			sIsWXAppInstalledAndSupported = false;
		}
		if (!sIsWXAppInstalledAndSupported) {
			ActivityUtil.showToast(context, "未安装微信");
		} else {

			PayReq req = new PayReq();
			// Uses the same app id constant that setupView registers.
			req.appId = "YOUR_WX_APP_ID";
			req.partnerId = getWpartnerid;
			req.prepayId = getWprepayid;
			req.packageValue = getWpackages;
			req.nonceStr = getWnoncestr;
			req.timeStamp = getWtimestamp;
			req.sign = getWsign;

			// Registers again immediately before sending, so the request goes out under this app
			// id.
			msgApi.registerApp("YOUR_WX_APP_ID");
			msgApi.sendReq(req);
		}

	}

	/**
	 * 调起支付宝支付
	 */
	private void zhifubaoPay() {

		// Builds the quoted key="value" order string, RSA-signs it, URL-encodes the signature and
		// appends sign and sign_type. The result looks like
		// orderInfo&sign="<encoded>"&sign_type="RSA".
		LOG.i("支付宝支付/10", getZtotal_fee + "\n" + getZsubject + "\n" + getzbody);
		String orderInfo = getOrderInfo(getZsubject, getzbody, getZtotal_fee);

		String sign = sign(orderInfo);
		try {
			// If encoding fails, the raw signature is sent instead.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(OrderDetailInfoActivity.this);

				// PayTask.pay blocks until the Alipay flow finishes, which is why it runs on its
				// own thread and hands the result back through mHandler.
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread and
	 * may show toasts and start activities posted from the worker threads.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// Result status "9000" shows the success toast, opens the pay result screen
				// flagged with alipay=oalipay and closes this one. "8000" shows the pending toast,
				// and every other status shows the failure toast.
				if (TextUtils.equals(resultStatus, "9000")) {
					ActivityUtil.showToast(context, "支付成功");

					Intent it = new Intent(OrderDetailInfoActivity.this,
							WXPayEntryActivity.class);
					it.putExtra("alipay", "oalipay");
					startActivity(it);
					finish();
					ActivityUtil.finishEnd(OrderDetailInfoActivity.this);
				} else {

					if (TextUtils.equals(resultStatus, "8000")) {
						ActivityUtil.showToast(context, "支付确认中");
					} else {

						ActivityUtil.showToast(context, "支付失败");
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {

				// msg.obj is the Boolean from checkAccountIfExist.
				ActivityUtil.showToast(context, "检查结果为：" + msg.obj);
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Joins key="value" pairs with '&'. The values are quoted but not escaped. partner and
	 * seller_id come from string resources, out_trade_no and notify_url from the pay reply, and
	 * subject, body and total_fee from the arguments. For example, subject A, body B and price
	 * 9.90 give ...&subject="A"&body="B"&total_fee="9.90"&... The service, payment type, charset,
	 * 30-minute timeout and return URL are fixed.
	 */
	public String getOrderInfo(String subject, String body, String price) {
		// 签约合作者身份ID
		PARTNER = getResources().getString(R.string.shanghu_id);
		// 签约卖家支付宝账号
		SELLER = getResources().getString(R.string.shanghu_zhanghao);
		// 合作者身份ID

		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 卖家支付宝账号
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

		// 设置未付款交易的超时时间为30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付完成后跳转的页面路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// The same string is both signed and sent, so nothing may change it between sign() and
		// payInfo.
		return orderInfo;
	}

	/**
	 * 返回服务端下发的商户订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Only reached through zhifubaoPay, after OrderPayHandler has copied this value from the
		// reply.
		String key = getZout_trade_no;

		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// The key is read from resources on each call and kept in the static field; SignUtils
		// signs the whole order string with it.
		RSA_PRIVATE = getResources().getString(R.string.zfbpay_siyao);
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended after the signature in zhifubaoPay.
		return "sign_type=\"RSA\"";
	}

	/**
	 * check whether the device has authentication alipay account.
	 * 查询终端设备是否存在支付宝认证账户
	 * 
	 */
	public void check(View v) {
		// Runs the Alipay account check off the UI thread and posts the boolean result with
		// SDK_CHECK_FLAG.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(OrderDetailInfoActivity.this);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press, with repeat count 0, closes the screen and consumes the
		// event; held-key repeats and other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			finish();
			ActivityUtil.finishEnd(OrderDetailInfoActivity.this);
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}

	}
}
