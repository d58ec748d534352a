/*
 * Shows the web page named by the "jklxUrl" extra in a WebView and exposes a Contact bridge to its
 * JavaScript under the name "contact". The page can ask for cached session and device values, open
 * the native share popup, start login, open the cart, product or home screens, show toasts and
 * open the dialer. Most bridge methods return early unless isLingxiuPage finds that the page now
 * loading has the same host as jklxUrl; pageHost is written by the WebViewClient in onPageStarted
 * and read by bridge calls. File inputs in the page open an image picker, whose result comes back
 * through onActivityResult, and share() fills shareUtil and shareUrlCopy before the popup buttons
 * use them.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.ShareUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.example.yiyaoguan111.view.SelectPicPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URLDecoder;

/**
 * 接收用户名参数，接收url参数
 */
public class SelfCenter_HealthyLingxiu_Activity extends BaseNewActivity {
	private WebView webview;
	private Button lx_test;
	private String name;
	private String jklxUrl;
	private SelectPicPopupWindow popupWindow;
	private ValueCallback<Uri> mUploadMessage;
	private PopupWindow gengduoPopup;
	/**
	 * Written in onPageStarted and read by bridge methods on another thread, hence volatile; null
	 * until the first page starts.
	 */
	private volatile String pageHost;// 当前页面的主机

	/**
	 * True only when jklxUrl parses to a host equal, ignoring case, to pageHost; false when
	 * jklxUrl is null, its host is null or pageHost is null, e.g. "A.example" vs "a.EXAMPLE"
	 * matches.
	 */
	private boolean isLingxiuPage() {
		if (jklxUrl == null) {
			return false;
		}
		String host = Uri.parse(jklxUrl).getHost();
		return host != null && host.equalsIgnoreCase(pageHost);
	}

	/**
	 * Request code for the image picker, matched in onActivityResult.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi", "JavascriptInterface" })
	@JavascriptInterface
	@Override
	public void setupView() {
		// Without extras, jklxUrl stays null, so isLingxiuPage is always false and every
		// host-checked bridge method does nothing.
		if (getIntent().getExtras() != null) {
			name = getIntent().getExtras().getString("name");
			jklxUrl = getIntent().getExtras().getString("jklxUrl");
			LOG.i("健康领袖：", jklxUrl);
			
		}
		webview = (WebView) findViewById(R.id.healthy_web);
		WebSettings webSettings = webview.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// 设置可以支持缩放
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new TestWebChromeClient(
				new WebChromeClient()) {

			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				// Kept until onActivityResult answers it; the page's file input waits on this
				// callback.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);
			}
		});
		// The button is hidden; the share popup is normally opened from the page through share().
		lx_test = (Button) findViewById(R.id.lx_test);
		lx_test.setVisibility(View.GONE);
		webview.loadUrl(jklxUrl);
		// 与js交互
		webview.addJavascriptInterface(
				new Contact(), "contact");
		// The instance registered above serves JavaScript calls; this second one only installs the
		// WebViewClient.
		Contact contact = new Contact();
		contact.setWebViewClient(webview);
		lx_test.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
			// A cancelled pick or a missing intent yields null, which still releases the page's
			// pending file request.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent
					.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}
	
	
	@Override
	public void setContent() {
		setContentView(R.layout.self_center_healthylingxiu);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first (non-repeated) back press closes the screen rather than going back in web
		// history.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			ActivityUtil.finishEnd(SelfCenter_HealthyLingxiu_Activity.this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void showShare() {
		// The popup reports clicks to itemsOnClick and is anchored bottom-centre over the
		// jiankuangking_lin view.
		popupWindow = new SelectPicPopupWindow(this, itemsOnClick);
		// 显示窗口
		popupWindow.showAtLocation(
				(View) findViewById(R.id.jiankuangking_lin),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
	}

	// 为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The popup closes first; each platform button then logs an analytics event and shares
			// through the ShareUtil built by the last share() call.
			popupWindow.dismiss();
			switch (v.getId()) {
			case R.id.info_share_qq:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route4");
				shareUtil.performShare(SHARE_MEDIA.QQ);
				break;
			case R.id.info_share_weixinhaoyou:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route2");
				shareUtil.performShare(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.fenxiangpengyouquan:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route1");
				shareUtil.performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.info_share_xinlang:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route3");
				shareUtil.performShare(SHARE_MEDIA.SINA);
				break;
			case R.id.info_share_qqz:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route5");
				shareUtil.performShare(SHARE_MEDIA.QZONE);
				break;
			case R.id.info_share_fuzhi:
				MobclickAgent.onEvent(SelfCenter_HealthyLingxiu_Activity.this, "share_route6");
				Copy();
			default:
				break;
			}

		}
	};

	@SuppressLint("NewApi")
	private void Copy() {

		
		// Puts the link from the last share() call on the clipboard.
		ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(shareUrlCopy);
		ActivityUtil.showToast(context, "链接地址已成功复制");
	}

	private String shareUrlCopy;
	private ShareUtil shareUtil;

	private String JSStr;

	private final class Contact {
		/**
		 * 本地方法 将sessionid和uuid传递给js
		 */
		@JavascriptInterface
		public void commons() {
			if (!isLingxiuPage()) {
				return;
			}
			// Builds a JSON object by string concatenation from cached values (uuid, session
			// token, then network, system, client, channel, resolution, version and phone fields),
			// each missing key becoming ""; it is passed to the page's commons() as a
			// single-quoted argument.
			JSStr = "{\"uuid\":\""
					+ CacheUtils.getString(
							SelfCenter_HealthyLingxiu_Activity.this.context,
							StringUtil.UUID, "")
					+ "\", \"sessionid\":\""
					+ CacheUtils.getString(
							SelfCenter_HealthyLingxiu_Activity.this.context,
							StringUtil.TOKEN, "")
							+ "\", \"net_type\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.NET_TYPE, "")
							+ "\", \"system_type\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.SYSTEM_TYPE, "")
							+ "\", \"client_type\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.CLIENT_TYPE, "")
							+ "\", \"channel_sn\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.CHANNEL_SN, "")
							+ "\", \"channel_name\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.CHANNEL_NAME, "")
							+ "\", \"resolution\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.RESOLUTION, "")
							+ "\", \"client_version\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.CLIENT_VERSION, "")
							+ "\", \"phone_type\":\"" + CacheUtils.getString(SelfCenter_HealthyLingxiu_Activity.this.context, StringUtil.PHONE_TYPE, "") + "\"}";
			
			
			// 网页在JavaBridge线程调用，WebView只能在主线程使用
			final String js = "javascript:commons('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(js);
				}
			});
		}
		
		@JavascriptInterface
		public void common() {
			if (!isLingxiuPage()) {
				return;
			}
			// Shorter payload holding only uuid and sessionid, passed to the page's common().
			JSStr = "{\"uuid\":\""
					+ CacheUtils.getString(
							SelfCenter_HealthyLingxiu_Activity.this.context,
							StringUtil.UUID, "")
					+ "\", \"sessionid\":\""
					+ CacheUtils.getString(
							SelfCenter_HealthyLingxiu_Activity.this.context,
							StringUtil.TOKEN, "")
					+ "\"}";
			final String js = "javascript:common('" + JSStr + "')";
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					webview.loadUrl(js);
				}
			});
		}

		/**
		 * JS调用本地分享接口
		 * 
		 * @param sharename
		 * @param shareUri
		 * @param title
		 * @param imgurl
		 */
		@JavascriptInterface
		public void share(final String sharename, final String shareUri,
				final String title, final String imgurl) {
			// Only the matching page can open the popup; the URL is logged and kept for the copy
			// option.
			if (!isLingxiuPage()) {
				return;
			}

			LOG.i("健康领袖—分享", shareUri);
			shareUrlCopy = shareUri;
			// 分享的地址
			shareUtil = new ShareUtil(SelfCenter_HealthyLingxiu_Activity.this,
					title, sharename, imgurl, shareUri);
			// Bridge calls run off the main thread, so the popup is shown on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showShare();
				}
			});
		}

		@JavascriptInterface
		public void login(String log) {
			if (!isLingxiuPage()) {
				return;
			}
			// A non-empty value is cached with a "web" marker for the login screen, then login
			// opens and this screen ends.
			if ((log != null) && !log.equals("")) {
				LOG.i("WEB-9.22-LOGIN", log);				
				CacheUtils.putString(getApplicationContext(), "web", "web");
				CacheUtils.putString(getApplicationContext(), "weblog", log);
				SelfCenter_Login_Activity.upActivity(SelfCenter_HealthyLingxiu_Activity.this);
				ActivityUtil.finishEnd(SelfCenter_HealthyLingxiu_Activity.this);
				LOG.i("web页跳转登陆", "执行跳转");
			}
		}

		@JavascriptInterface
		public void toast(String str) {
			// Shows the text supplied by the page as a toast and logs it.
			ActivityUtil.showToast(
					SelfCenter_HealthyLingxiu_Activity.this.context, str);
			LOG.i("测试", str);
		}

		@JavascriptInterface
		public void call(String phone) {
			// ACTION_DIAL only fills the dialer with "tel:" plus the given text; the user still
			// places the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone));
			startActivity(intent);
		}

		@JavascriptInterface
		public void car(String jop) {
			if (!isLingxiuPage()) {
				return;
			}

			// Opens the cart with an empty argument; the jop value is not used.
			MyShopCarActivity.upActivity(SelfCenter_HealthyLingxiu_Activity.this,
					"");
			ActivityUtil.finishEnd(SelfCenter_HealthyLingxiu_Activity.this);

		}

		/**
		 * 商品详情
		 */
		@JavascriptInterface
		public void goodsInfo(String name, String id) {
			if (!isLingxiuPage()) {
				return;
			}
			// Opens the product screen with the name and id supplied by the page.
			ShangPin_InfoActivity
					.upActivity(SelfCenter_HealthyLingxiu_Activity.this, name,
							id);
		}

		/**
		 * 首页
		 * 
		 * @param tag
		 */
		@JavascriptInterface
		public void openYaoHome(String tag) {
			if (!isLingxiuPage()) {
				return;
			}
			YaoHomeActivity.upActivity(SelfCenter_HealthyLingxiu_Activity.this,
					tag);

		}

		/**
		 * 拦截页面内的链接跳转
		 * 
		 */
		@JavascriptInterface
		public void setWebViewClient(WebView view) {
			// Called once from setupView with the activity's WebView.
			view.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// The host is recorded before the page loads, so bridge calls from the new
					// page are checked against its own host.
					pageHost = url == null ? null : Uri.parse(url).getHost();
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// The URL is decoded once, and that decoded form is what gets logged, checked
					// for "*" and loaded.
					String jklxUrls = URLDecoder.decode(url);
					LOG.i("WEB++", jklxUrls);
					/**
					 * 带*的链接：第二段为4时关闭页面，否则直接加载
					 */
					String bushiyijianxiadan="*";
					if(jklxUrls.contains(bushiyijianxiadan))
					{
						
					//切割数据
					String[] split = jklxUrls.split("\\*", -1);
					String haha = split[0];
					String JK = split[1];
					LOG.i("haha", haha);
					LOG.i("JK", JK);
					if ((JK != null) && !JK.equals("") && JK.equals("4")) {
						finish();
						ActivityUtil.finishEnd(SelfCenter_HealthyLingxiu_Activity.this);
					} else {
						view.loadUrl(jklxUrls);
						
					}
					}else
					{
						view.loadUrl(jklxUrls);
					}
					// Always true: the WebView does not load the URL itself, since each branch
					// either loads it explicitly or closes the screen.
					return true;
				}
			});
		}
	}

}
