/*
 * Shows a health-plan detail page in a WebView, taking its URL, title and share fields from the
 * launching Intent, and lets the page drive the app through a JavaScript bridge registered as
 * "contact". setupView reads the extras, wires the title bar and share buttons, then loads the
 * URL. Most bridge methods first call isDetailPage, which compares the host of the Intent URL with
 * pageHost, the host that onPageStarted records for each page load. The share flow is always:
 * build shareutils, then showShare, then a tap in the popup calls performShare or copy on that
 * same shareutils.
 */
package com.example.yiyaoguan111;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.ShareUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HealthPlanDetailActivity extends BaseNewActivity {
	private WebView healthdetail_web;
	private ImageButton title_left_ib, title_right_ib;
	private TextView title_center_tv, title_right_share;
	private String Detail_url, detail_shareUrl, detail_name,
			Detail_shareContent, Detail_Shareimgurl;
	private SelectPicPopupWindow popupWindow;
	private ImageView info_share_qq, info_share_weixinhaoyou,
			fenxiangpengyouquan, info_share_xinlang, info_share_qqz,
			info_share_fuzhi;
	private ShareUtil shareUtil;
	private ShareUtil shareutils;
	private String JSStr;
	/**
	 * Written on the UI thread by onPageStarted and read on the JavaBridge thread by the bridge
	 * methods, so volatile makes the latest host visible across both threads.
	 */
	private volatile String pageHost;

	/**
	 * Returns false if no URL came in the Intent or no page has started yet, since pageHost is
	 * then null. Hosts match case-insensitively, so "Plan.Host" and "plan.host" count as the same
	 * page.
	 */
	private boolean isDetailPage() {
		if (Detail_url == null) {
			return false;
		}
		String host = Uri.parse(Detail_url).getHost();
		return host != null && host.equalsIgnoreCase(pageHost);
	}
	

	public void setupView() {
		// 获取健康管理-方案详情页-相关内容
		if (getIntent().getExtras() != null) {
			
			// When the Intent has no extras these fields stay null, and isDetailPage then rejects
			// every guarded bridge call.
			Detail_url = getIntent().getStringExtra("Detail_Url");
			detail_shareUrl = getIntent().getStringExtra("Detail_shareUrl");
			detail_name = getIntent().getStringExtra("Detail_name");
			Detail_Shareimgurl = getIntent().getStringExtra("Detail_Shareimgurl");
			Detail_shareContent = getIntent()
					.getStringExtra("Detail_shareContent");
		}
		
		
		// initView must run after the extras are read, because it puts detail_name into the title
		// view.
		initView();
		
		// Runs after initView because healthdetail_web is only looked up there; loading fires
		// onPageStarted, which sets pageHost.
		healthdetail_web.loadUrl(Detail_url);
	}

	@Override
	public void setContent() {
		setContentView(R.layout.activity_healthdetail);

	}

	@Override
	public boolean getIntentValue() {
		
		return true;
	}

	@Override
	public void setModel() {
		
	}

	private void initView() {
		healthdetail_web = (WebView) findViewById(R.id.healthdetail_web);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText(detail_name);

		title_left_ib = getImageButton(R.id.title_left_ib);
		title_left_ib.setOnClickListener(onClickListener);
		title_right_ib = getImageButton(R.id.title_right_ib);

		title_right_share = getTextView(R.id.title_right_share);
		title_right_share.setVisibility(View.VISIBLE);
		
		title_right_share.setOnClickListener(onShareListener);
		// The right side of the title bar shows only the share text; the image button is hidden.
		title_right_ib.setVisibility(View.GONE);
		
		info_share_qq = getImageView(R.id.info_share_qq);
		info_share_weixinhaoyou = getImageView(R.id.info_share_weixinhaoyou);
		fenxiangpengyouquan = getImageView(R.id.fenxiangpengyouquan);
		info_share_xinlang = getImageView(R.id.info_share_xinlang);
		info_share_qqz = getImageView(R.id.info_share_qqz);
		info_share_fuzhi = getImageView(R.id.info_share_fuzhi);
		// Both JavaScript and the bridge are needed for page calls such as window.contact.common()
		// to reach the Contact methods.
		healthdetail_web.getSettings().setJavaScriptEnabled(true);
		healthdetail_web.addJavascriptInterface(new Contact(), "contact");
		// A second Contact instance is used only to attach the WebViewClient; the one registered
		// with the page is the instance created just above.
		Contact webViewClient= new Contact();
		webViewClient.setWebViewClient(healthdetail_web);
		
	
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			HealthPlanDetailActivity.this.finish();
			ActivityUtil.finishEnd(HealthPlanDetailActivity.this);
		}
	};
	View.OnClickListener onShareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LOG.i("分享：过", detail_shareUrl);
			// Builds the share data from the Intent extras; the page's share() call replaces
			// shareutils with its own values.
			shareutils = new ShareUtil(HealthPlanDetailActivity.this,
					detail_name, Detail_shareContent, Detail_Shareimgurl,
					detail_shareUrl);
			LOG.i("detail_name", detail_name);
			LOG.i("Detail_Shareimgurl", Detail_Shareimgurl);
			LOG.i("detail_shareUrl", detail_shareUrl);
			LOG.i("Detail_shareContent", Detail_shareContent);
			showShare();
		}
	};

	// 分享各平台按钮的监听
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			// The popup is closed first so it is gone whichever platform is chosen. Each case logs
			// its own "share_route" analytics event and then shares through the shareutils built
			// just before showShare.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.info_share_qq:// QQ
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route4");
				shareutils.performShare(SHARE_MEDIA.QQ);
				break;
			case R.id.info_share_weixinhaoyou:// 微信好友
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route2");
				shareutils.performShare(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.fenxiangpengyouquan:// 微信朋友圈
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route1");
				shareutils.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.info_share_xinlang:// 新浪微博
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route3");
				shareutils.performShare(SHARE_MEDIA.SINA);
				break;
			case R.id.info_share_qqz:// QQ空间
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route5");
				shareutils.performShare(SHARE_MEDIA.QZONE);
				break;
			case R.id.info_share_fuzhi:// 复制链接
				MobclickAgent.onEvent(HealthPlanDetailActivity.this,
						"share_route6");
				shareutils.copy();
			default:
				break;
			}
		}
	};

	public void showShare() {
		// A new popup is made on each call and stored, so itemsOnClick can dismiss the one
		// currently shown.
		popupWindow = new SelectPicPopupWindow(this, itemsOnClick);
		popupWindow.showAtLocation((View) findViewById(R.id.healthdetail_main),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private final class Contact {
		/**
		 * 拨打电话
		 */
		@JavascriptInterface
		public void call(String phone) {
			if (!isDetailPage()) {
				return;
			}
			// Uses the CALL action, so the number is dialed directly, with no dialer screen for
			// the user to confirm.
			startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone)));
		}

		/**
		 * 添加购物车
		 */
		@JavascriptInterface
		public void addCar(String msg) {
			LOG.i("webview添加购物车", "");
			Intent intent = new Intent();
			// Broadcasts action "288" to whatever receivers listen for it; an empty or null msg
			// sends the broadcast but shows no toast.
			intent.setAction("288");
			context.sendBroadcast(intent);
			
			if (msg!=null&&!msg.equals("")) {
				ActivityUtil.showToast(context, msg);
			}
		}
		
		/**
		 * 立即加入/购物车
		 */
		@JavascriptInterface
		public void InstantAddCar(String msg) {
			if (!isDetailPage()) {
				return;
			}
			LOG.i("立即加入添加购物车", "");
			Intent intent = new Intent();
			intent.setAction("288");
			context.sendBroadcast(intent);
			
			if (msg!=null&&!msg.equals("")) {
				ActivityUtil.showToast(context, msg);
			}
			// Unlike addCar, it also opens the cart screen after the broadcast.
			MyShopCarActivity.upActivity(HealthPlanDetailActivity.this, "");
		}
		/**
		 * 给web服务端返回相关数据
		 */
		@JavascriptInterface
		public void common() {
			if (!isDetailPage()) {
				return;
			}
			// Builds a small JSON text with the cached uuid and session token; a missing cache
			// entry gives an empty string, as in {"uuid":"", "sessionid":""}.
			JSStr = "{" + "\"uuid\":"
					+ "\""
					+ CacheUtils.getString(context, StringUtil.UUID, "")
					+ "\"," + " \"sessionid\":"
					+ "\""
					+ CacheUtils.getString(context, StringUtil.TOKEN, "")
					+ "\"}";

			// 网页在JavaBridge线程调用，WebView只能在主线程使用
			final String js = "javascript:common('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					healthdetail_web.loadUrl(js);
				}
			});
		}

		@JavascriptInterface
		public void toast(String text) {
			// 显示文字
			LOG.i("==", text);
			ActivityUtil.showToast(context, text);
		}

		@JavascriptInterface
		public void login(String jsonstr) {
			if (!isDetailPage()) {
				return;
			}
			// 跳转登陆
			if (jsonstr != null && !jsonstr.equals("")) {
				LOG.i("WEB-9.22-LOGIN", jsonstr);
				// Stores a "web" marker and the page's JSON under "weblog" before opening the
				// login screen; an empty or null jsonstr does nothing at all.
				CacheUtils.putString(HealthPlanDetailActivity.this.getApplicationContext(),"web", "web");
				CacheUtils.putString(HealthPlanDetailActivity.this.getApplicationContext(),"weblog", jsonstr);
				SelfCenter_Login_Activity.upActivity(HealthPlanDetailActivity.this);
				ActivityUtil.finishEnd(HealthPlanDetailActivity.this);
				LOG.i("web页跳转登陆", "执行跳转");
			}
		}

		@JavascriptInterface
		public void car(String car) {
			if (!isDetailPage()) {
				return;
			}
			// 查看购物车
			MyShopCarActivity.upActivity(HealthPlanDetailActivity.this, "");
			ActivityUtil.finishEnd(HealthPlanDetailActivity.this);
		}

		/**
		 * <br>
		 * 方法描述：跳转商品详情 <br>
		 */
		@JavascriptInterface
		public void goodsInfo(String goodsName, String goodsId) {
			if (!isDetailPage()) {
				return;
			}
			// Opens the product screen but leaves this page on the back stack, unlike the product
			// link handled in shouldOverrideUrlLoading.
			ShangPin_InfoActivity.upActivity(HealthPlanDetailActivity.this, goodsName, goodsId);
		}

		/**
		 * <br>
		 * 方法描述：跳转各页面 <br>
		 */
		@JavascriptInterface
		public void openYaoHome(String name) {
			if (!isDetailPage()) {
				return;
			}
			YaoHomeActivity.upActivity(HealthPlanDetailActivity.this, name);
		}

		/**
		 * 给web服务端返回相关数据
		 */
		@JavascriptInterface
		public void commons() {
			if (!isDetailPage()) {
				return;
			}
			// Same pattern as common(), with eight more cached device and channel fields, each
			// defaulting to an empty string.
			JSStr = "{" + "\"uuid\":"
					+ "\""
					+ CacheUtils.getString(context, StringUtil.UUID, "")
					+ "\"," + " \"sessionid\":"
					+ "\""
					+ CacheUtils.getString(context, StringUtil.TOKEN, "")
					+ "\","  + " \"net_type\":"
					+ "\""
					+ CacheUtils.getString(context, StringUtil.NET_TYPE, "")
					+ "\","
					+ " \"system_type\":" + "\""
					+ CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")
					+ "\"," + " \"client_type\":" + "\""
					+ CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")
					+ "\"," + " \"channel_sn\":" + "\""
					+ CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")
					+ "\"," + " \"channel_name\":" + "\""
					+ CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")
					+ "\"," + " \"resolution\":" + "\""
					+ CacheUtils.getString(context, StringUtil.RESOLUTION, "")
					+ "\"," + " \"client_version\":" + "\""
					+ CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")
					+ "\"," + " \"phone_type\":" + "\""
					+ CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")
					+ "\"}";

			final String js = "javascript:commons('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					healthdetail_web.loadUrl(js);
				}
			});
		}
		/**
		 * 分享
		 */
		@JavascriptInterface
		public void share(String share_content, final String share_url,
				String share_title, String share_img) {
			if (!isDetailPage()) {
				return;
			}
			LOG.i("share", share_content);
			// Arguments arrive as (content, url, title, image) but ShareUtil takes title before
			// content, so the order is changed here.
			shareutils = new ShareUtil(HealthPlanDetailActivity.this, share_title, share_content,
					share_img, share_url);
			// Bridge calls run on the JavaBridge thread, and the popup has to be shown on the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShare();
				}
			});

		}
		
		@JavascriptInterface
		public void setWebViewClient(WebView webView){
			webView.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// Saves the host of each page as it starts loading, so every later bridge call
					// is checked against the page now shown; a null url clears it.
					pageHost = url == null ? null : Uri.parse(url).getHost();
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					
					String bushiyijianxiadan="*";
					LOG.i("WEB++", url);
					// a product link carries "*<id>*<name>"; any other link loads here
					if(url.contains(bushiyijianxiadan) && url.split("\\*").length > 2){
						String[] arrayOfString=url.split("\\*");
						String goodsId=arrayOfString[1];
						String goodsName="";
						try {
							goodsName=URLDecoder.decode(arrayOfString[2],"UTF-8");
						} catch (UnsupportedEncodingException e) {
							// If decoding fails the product screen still opens, with an empty
							// name.
							e.printStackTrace();
						}
						ShangPin_InfoActivity.upActivity(HealthPlanDetailActivity.this, goodsName, goodsId);
						// Closes this page after opening the product screen, so going back skips
						// the plan page.
						ActivityUtil.finishEnd(HealthPlanDetailActivity.this);
					}else{
						// Loading the URL here fires onPageStarted again, which updates pageHost
						// for the new page.
						view.loadUrl(url);
					}
					// Returning true tells the WebView not to load the URL itself, because both
					// branches have already handled it.
					return true;
				}

				
			});
		}
	}

}
