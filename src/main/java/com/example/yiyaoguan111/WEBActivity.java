/*
 * Hosts one WebView that loads pages from a fixed router host, with the page path and title passed
 * in through the launching Intent, and exposes a JavaScript bridge named "contact" to those pages.
 * Bridge calls arrive off the UI thread; most first check, through pageUrl (set by the
 * WebViewClient on each page start), that the current page is http or https on that host, and they
 * hand WebView work back to the UI thread. Cached keys "web", "weblog" and "dt" carry state across
 * a trip to the login screen: login stores them, onRestart consumes them and onStart reloads when
 * "dt" is "1". Link clicks whose URL holds "*"-separated product fields open the product detail
 * screen instead of loading.
 */
package com.example.yiyaoguan111;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderPayServiceEntity;
import com.example.yiyaoguan111.model.OrderPayServiceModel;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.ShareUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.util.WaitDialog;
import com.example.yiyaoguan111.view.SelectPicPopupWindow;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 描述: 多个 WebView 在 Activity 之间的跳转
 */
public class WEBActivity extends BaseNewActivity {
	public static String PARTNER = "";// 合作身份者id
	public static String SELLER = "";// 收款支付宝账号

	public static String RSA_PRIVATE = "";// 商户私钥

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * isOwnPage compares against this host, but setupView and onStart spell the same host out in
	 * their load URLs, so a change here must be made there too.
	 */
	private static final String WEB_HOST = "router.pharmacy.example";
	private WebView webView;
	/**
	 * Written by onPageStarted on the UI thread and read by bridge methods on another thread,
	 * hence volatile.
	 */
	private volatile String pageUrl;// 当前页面地址

	private String sessionId, pluginId, methodId, orderId;
	private ImageButton title_right_ib, back;
	private TextView title_center_tv;
	String name;// 标题
	String webUrl;// 连接

	private SelectPicPopupWindow popupWindow;// 分享按钮
	private ShareUtil shareUtil;// 分享
	/**
	 * Last JSON built by common or commons, passed to the page as a single-quoted string in a
	 * javascript: URL.
	 */
	private String JSStr;

	/**微信支付 开始**/
	private String getZsubject,getzbody,getZnotify_url,getZout_trade_no,getZit_b_pay,getZextern_token,getZpayment_type,
	getZorderid,getZtotal_fee,getZseller_id;//支付宝串值
	private Button test;
	String log;//微信
	WaitDialog dialog = new WaitDialog(this);
	
	private String getWappid,getWpartnerid,getWprepayid,getWnoncestr,getWtimestamp,getWpackages,getWsign,getWoderid;
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

	private OrderPayServiceEntity orderPayServiceEntity;
	private OrderPayServiceModel orderPayServiceModel;
	/**微信支付 结束**/
	
	/**
	 * @param 打开webview
	 *  @param context acitvity 上下文
	 * @param 必要参数 标题 @param name-----String
	 * @param 必要参数 链接 @param urlId-----String
	 */
	public static void upActivity(Activity activity, String name, String urlId) {
		// setupView and getIntentValue read back the "name" and "webUrl" extras set here.
		Intent intent = new Intent(activity, WEBActivity.class);
		
		intent.putExtra("name", name);
		intent.putExtra("webUrl", urlId);
		activity.startActivity(intent);
		ActivityUtil.finishEnd(activity);
	}

	/**
	 * @param 可见时触发
	 */
	protected void onRestart() {
		super.onRestart();
		// The login bridge call leaves "web" set to "web" and the payload in "weblog"; both are
		// cleared here so only one restart uses them. onRestart runs before onStart, so the webUrl
		// set here is what onStart loads when "dt" is "1".
		if (CacheUtils.getString(context, "web", "").equals("web")) {
			webUrl = CacheUtils.getString(context, "weblog", "");
			LOG.i("11111", webUrl);
			CacheUtils.putString(context, "web", "");
			CacheUtils.putString(context, "weblog", "");
			
		}
		
	}

	@JavascriptInterface
	public void setupView() {
		// Without extras, name and webUrl keep their earlier values.
		if (getIntent().getExtras() != null) {
			name = getIntent().getExtras().getString("name");
			webUrl = getIntent().getExtras().getString("webUrl");
		}

		webView = (WebView) findViewById(R.id.lunbo_web);

		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);

		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText(name);

		back = (ImageButton) findViewById(R.id.title_left_ib);

		// 启动webview可用JavaScript
		webView.getSettings().setJavaScriptEnabled(true);// 支持javascript
		// The first load happens here only while "dt" is empty; when it holds "1", onStart does
		// the load and clears the key.
		if (CacheUtils.getString(context, "dt", "").equals("")) {
			webView.loadUrl("http://router.pharmacy.example/" + webUrl);
		}
		
		// Page scripts call contact.method(...). Contact keeps no fields of its own, so the second
		// instance that installs the WebViewClient shares all state with this one through the
		// activity.
		webView.addJavascriptInterface(new Contact(), "contact");// action 在
																	// js
																	// 与java
																	// 通道通讯时使用
		new Contact().setWebViewClient(webView);// WebView
												// 使用下面重载方便操作（控制页面跳转）
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				ActivityUtil.finishEnd(WEBActivity.this);
			}
		});
	}

	/**
	 * @param 系统监听后退
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held key finish the screen once; a live login screen
		// reference is closed with it.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (SelfCenter_Login_Activity.logActivity != null) {
				SelfCenter_Login_Activity.logActivity.finish();
				finish();
				ActivityUtil.finishEnd(WEBActivity.this);
			} else {
				finish();
				ActivityUtil.finishEnd(this);
			}
			
		}
		// Every BACK event, repeats included, is consumed, so the WebView's own history is never
		// walked back; other keys go to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the page when "dt" is "1", then empties "dt" so the next start does not reload
		// again.
		if (CacheUtils.getString(context, "dt", "").equals("1")) {
			webView.loadUrl("http://router.pharmacy.example/" + webUrl);
			LOG.i("WEB-9.22", "http://router.pharmacy.example/" + webUrl);
			CacheUtils.putString(context, "dt", "");
		}
	}

	@JavascriptInterface
	public void setContent() {
		setContentView(R.layout.web_activity);

	}

	@JavascriptInterface
	public void setModel() {
	}

	@JavascriptInterface
	public boolean getIntentValue() {
		// Returns true only when extras exist, filling the same two fields that setupView reads.
		if (getIntent().getExtras() != null) {
			name = getIntent().getExtras().getString("name");
			webUrl = getIntent().getExtras().getString("webUrl");
			return true;
		}
		return false;
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	private boolean isOwnPage() {
		String url = pageUrl;
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& WEB_HOST.equalsIgnoreCase(uri.getHost());
	}

	/** 内部类 */
	private final class Contact {
		// 拨打电话
		@JavascriptInterface
		public void call(String str) {
			if (!isOwnPage()) {
				return;
			}
			// ACTION_CALL places the call directly with the page-supplied number after a "tel:"
			// prefix.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+str)));
		}

		// 公共参数
		@JavascriptInterface
		public void common() {
			if (!isOwnPage()) {
				return;
			}
			// With uuid "u1" and token "t9" this yields {"uuid":"u1", "sessionid":"t9"}, which the
			// page receives as the argument of its own common function.
			JSStr = "{\"uuid\":\""
					+ CacheUtils.getString(context, StringUtil.UUID, "")
					+ "\", \"sessionid\":\""
					+ CacheUtils.getString(context, StringUtil.TOKEN, "")
					+ "\"}";
			// 网页在JavaBridge线程调用，WebView只能在主线程使用
			final String js = "javascript:common('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(js);
				}
			});
		}

		// 登陆;
		@JavascriptInterface
		public void login(String log) {
			if (!isOwnPage()) {
				return;
			}

			// A null or empty payload is ignored; otherwise it is cached for onRestart before the
			// login screen opens.
			if (log != null && !log.equals("")) {
				LOG.i("WEB-9.22-LOGIN", log);

				CacheUtils.putString(getApplicationContext(), "web", "web");
				CacheUtils.putString(getApplicationContext(), "weblog", log);
				SelfCenter_Login_Activity.upActivity(WEBActivity.this);
				ActivityUtil.finishEnd(WEBActivity.this);
				LOG.i("web页跳转登陆", "执行跳转");
			}

		}

		// toast 提示信息
		@JavascriptInterface
		public void toast(String str) {
			// Unlike most bridge methods, toast and addCar run without the page check.
			LOG.i("==", str);
			ActivityUtil.showToast(context, str);
		}

		// 添加购物车
		@JavascriptInterface
		public void addCar(String msg) {
			LOG.i("webview添加购物车", "");
			Intent intent = new Intent();

			// Other screens learn of the cart change through this broadcast action; the toast
			// appears only for a non-empty message.
			intent.setAction("288");// 定义Action。
			context.sendBroadcast(intent);// 发送广播。
			if (msg != null && !msg.equals("")) {

				ActivityUtil.showToast(context, msg);
			} 

			
		}

		// 购物车
		@JavascriptInterface
		public void car(String jop) {
			if (!isOwnPage()) {
				return;
			}
			// The jop argument is not used.
			MyShopCarActivity.upActivity(WEBActivity.this, "");
			ActivityUtil.finishEnd(WEBActivity.this);
		}

		// 商品详情
		@JavascriptInterface
		public void goodsInfo(String name, String id) {
			if (!isOwnPage()) {
				return;
			}
			ShangPin_InfoActivity.upActivity(WEBActivity.this, name, id);
		}

		// 药宅
		@JavascriptInterface
		public void openYaoHome(String string) {
			if (!isOwnPage()) {
				return;
			}
			YaoHomeActivity.upActivity(WEBActivity.this, string);
		}

		// 公共参数
		@JavascriptInterface
		public void commons() {
			if (!isOwnPage()) {
				return;
			}
			// Same pattern as common with ten cached fields, delivered to the page's commons
			// function.
			JSStr = "{\"uuid\":\""
					+ CacheUtils.getString(context, StringUtil.UUID, "")
					+ "\", \"sessionid\":\""
					+ CacheUtils.getString(context, StringUtil.TOKEN, "")
					+ "\", \"net_type\":\""
					+ CacheUtils.getString(context, StringUtil.NET_TYPE, "")
					+ "\", \"system_type\":\""
					+ CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")
					+ "\", \"client_type\":\""
					+ CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")
					+ "\", \"channel_sn\":\""
					+ CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")
					+ "\", \"channel_name\":\""
					+ CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")
					+ "\", \"resolution\":\""
					+ CacheUtils.getString(context, StringUtil.RESOLUTION, "")
					+ "\", \"client_version\":\""
					+ CacheUtils.getString(context, StringUtil.CLIENT_VERSION,
							"")
					+ "\", \"phone_type\":\""
					+ CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")
					+ "\"}";
			final String js = "javascript:commons('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webView.loadUrl(js);
				}
			});
		}

		// 分享
		@JavascriptInterface
		public void share(String sharename, String shareUri, String title,
				String imgurl) {
			if (!isOwnPage()) {
				return;
			}
			LOG.i("share", sharename);
			// Built on the bridge thread; itemsOnClick later uses this instance, so the popup is
			// shown only after it is set.
			shareUtil = new ShareUtil(WEBActivity.this, title, sharename,
					imgurl, shareUri);

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShare();
				}
			});
		}

		@JavascriptInterface
		public void setWebViewClient(WebView pwebView) {
			pwebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// Records the URL of every page start, including redirects, for isOwnPage.
					pageUrl = url;
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					String bushiyijianxiadan = "*";
					
					LOG.i("WEB++", url);
					if (url.contains(bushiyijianxiadan) && url.split("\\*").length > 2) {// 如果界面中有这个字符串
														// //载入新界面代码
						String uid = "";// 商品id
						String ppa[] = url.split("\\*");
						
						// 从url中获得传过去的参数：商品id 与商品名称
						uid = ppa[1];
						String name = "";				

						/**
						 * URLDecoder.decode() 是为了解决WebView 传中文参数乱码的问题
						 */
						try {
							// 将 ppa[2] 转换成中文的形式解码
							name = URLDecoder.decode(ppa[2], "UTF-8");
						} catch (UnsupportedEncodingException e) {
							// UTF-8 is always supported, so this path is not expected; name would
							// stay empty.
							e.printStackTrace();
						}
						
						
						ShangPin_InfoActivity
								.upActivity(WEBActivity.this, name, uid);
						ActivityUtil.finishEnd(WEBActivity.this);
					} else {
						// Every other link loads in this same WebView, and returning true stops
						// the system from handling it.
						view.loadUrl(url);
					}
					return true; // 返回true, 代表事件已处理, 事件流到此终止.
				}

			});

		}

	}

	protected void showShare() {
		// Anchored at bottom centre of the web_lin view; button taps come back to itemsOnClick.
		popupWindow = new SelectPicPopupWindow(WEBActivity.this, itemsOnClick);
		popupWindow.showAtLocation((View) WEBActivity.this.findViewById(R.id.web_lin),
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// 隐藏弹出窗口
			popupWindow.dismiss();
			// The popup is dismissed first; each choice then logs an analytics event share_route1
			// to share_route6 and calls the ShareUtil built by the last share call, with copy for
			// the link option.
			switch (v.getId()) {
			case R.id.fenxiangpengyouquan:// 微信朋友圈
				MobclickAgent.onEvent(WEBActivity.this, "share_route1");
				shareUtil.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.info_share_weixinhaoyou:// 微信好友
				MobclickAgent.onEvent(WEBActivity.this, "share_route2");
				shareUtil.performShare(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.info_share_xinlang:// 新浪微博
				MobclickAgent.onEvent(WEBActivity.this, "share_route3");
				shareUtil.performShare(SHARE_MEDIA.SINA);
				break;
			case R.id.info_share_qq:// QQ好友
				MobclickAgent.onEvent(WEBActivity.this, "share_route4");
				shareUtil.performShare(SHARE_MEDIA.QQ);
				break;
			case R.id.info_share_qqz:// QQ空间
				MobclickAgent.onEvent(WEBActivity.this, "share_route5");
				shareUtil.performShare(SHARE_MEDIA.QZONE);
				break;
			case R.id.info_share_fuzhi:// 复制链接
				MobclickAgent.onEvent(WEBActivity.this, "share_route6");
				shareUtil.copy();
				break;
			default:

				break;
			}
		}
	};

}
