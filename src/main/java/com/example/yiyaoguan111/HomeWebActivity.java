/*
 * Shows a page from the gateway host, with its title and path taken from cached values, and lets
 * that page call into the app through a JavaScript object named contact. getIntentValue reads the
 * title and path from CacheUtils, and setupView loads the page and registers the bridge. A
 * WebViewClient records each page's URL in pageUrl and opens product detail for URLs holding two
 * '*' separators. The bridge methods common, login and car act only while isOwnPage finds pageUrl
 * to be an http or https URL on WEB_HOST; common returns the cached uuid and session id to the
 * page, login hands off to the login screen and car opens the shopping cart.
 */
package com.example.yiyaoguan111;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HomeWebActivity extends BaseNewActivity
{

	private WebView webView;
	private TextView title_center_tv;
	private ImageButton title_right_ib, back;
	String log, name, webUrl;
	private String JSStr;
	private static final String WEB_HOST = "gateway.shop.example";
	/**
	 * volatile because onPageStarted writes it on the main thread while bridge methods read it
	 * from the JavaBridge thread.
	 */
	private volatile String pageUrl;// 当前页面地址

	@JavascriptInterface
	@Override
	public void setupView()
	{

		webView = (WebView) findViewById(R.id.lunbo_web);
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		// name is set only by getIntentValue, so the title shows it only if that method ran first
		// and returned true.
		title_center_tv.setText(name);
		back = (ImageButton) findViewById(R.id.title_left_ib);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);

		webView.loadUrl("http://gateway.shop.example/" + webUrl);
		// 添加js交互接口类，并起别名 contact
		webView.addJavascriptInterface(new Contact(), "contact");
		// The instance registered above serves page calls; this second instance is only used to
		// install the WebViewClient, and both reach the same activity fields.
		Contact contact = new Contact();
		contact.setWebViewClient(webView);
		back.setVisibility(View.GONE);

	}

	@JavascriptInterface
	@Override
	public void setContent()
	{
		setContentView(R.layout.web_activity);
	}

	@JavascriptInterface
	@Override
	public boolean getIntentValue()
	{
		// Both cached values must be non-empty; if either is empty, name and webUrl stay
		// unassigned and false is returned.
		if (!CacheUtils.getString(context, "yaohome_neme", "")
				.equals("")
				&& !CacheUtils.getString(context, "yaohome_url",
						"").equals(""))
		{
			name = CacheUtils.getString(context, "yaohome_neme",
					"");
			webUrl = CacheUtils
					.getString(context, "yaohome_url", "");
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@JavascriptInterface
	@Override
	public void setModel()
	{

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	private boolean isOwnPage()
	{
		// Copied to a local so the null check and the parse see the same value even if
		// onPageStarted changes the field meanwhile.
		String url = pageUrl;
		if (url == null)
		{
			return false;
		}
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& WEB_HOST.equalsIgnoreCase(uri.getHost());
	}

	private final class Contact
	{
		@JavascriptInterface
		public void call(String name)
		{
			Toast.makeText(HomeWebActivity.this, name, Toast.LENGTH_LONG)
					.show();
		}
		
		@JavascriptInterface
		public void common()
		{
			if (!isOwnPage())
			{
				return;
			}

			 // The JSON carries the cached uuid and token, which are empty strings when nothing is
			 // cached, and is passed to the page's common function as one single-quoted argument.
			 JSStr ="{\"uuid\":\"" +CacheUtils.getString(context, StringUtil.UUID, "")+
	                   "\", \"sessionid\":\"" + CacheUtils.getString(context, StringUtil.TOKEN, "")+ "\"}";
			 
			 // 网页在JavaBridge线程调用，WebView只能在主线程使用
			 final String js = "javascript:common('"+ JSStr +"')";
			 runOnUiThread(new Runnable()
			 {
				 @Override
				 public void run()
				 {
					 webView.loadUrl(js);
				 }
			 });
			 
		}

		@JavascriptInterface
		public void toast(String name)
		{
			Toast.makeText(HomeWebActivity.this, name, Toast.LENGTH_LONG)
					.show();
		}
		
		@JavascriptInterface
		 public void login(String jop)
		 {
			 if (!isOwnPage())
				 return;
			 
				 // A null or empty jop stops here; otherwise it is saved under "weblog" together
				 // with the "web" flag.
				 if(jop== null||jop.equals(""))
					 return;
				Intent        intent = new Intent(getApplicationContext(), SelfCenter_Login_Activity.class);
				CacheUtils.putString(getApplicationContext(), "web", "web");
				CacheUtils.putString(getApplicationContext(), "weblog", jop);
				intent.putExtra("fromtag", "webActivity");
				startActivity(intent);
				// This activity finishes after starting login, so back does not return to it.
				finish();
				ActivityUtil.finishEnd(HomeWebActivity.this);
				LOG.i("web页跳转登陆","执行跳转");
				
		 }
		
		
		 @JavascriptInterface
		 public void car(String jop)
		 {
			 if (!isOwnPage())
				 return;
					Intent intent = new Intent(getApplicationContext(), MyShopCarActivity.class);
					startActivity(intent);
		 }
		
		@JavascriptInterface
		public void setWebViewClient(final WebView webView)
		{
			webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					// Recorded on every page start, so isOwnPage checks whichever page is loading
					// now.
					pageUrl = url;
					super.onPageStarted(view, url, favicon);
				}

				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					String bushiyijianxiadan = "*";

					if (url.contains(bushiyijianxiadan) && url.split("\\*").length > 2)
					{
						String[] s = url.split("\\*");
						String id = s[1]; // 商品id
						String name = "";// 商品名称

						try {
							// If decoding fails, the name stays empty and the product screen still
							// opens.
							name = URLDecoder.decode(s[2], "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

						Intent intent = new Intent(HomeWebActivity.this,
								ShangPin_InfoActivity.class);
						intent.putExtra("id", id);
						intent.putExtra("name", name);
						startActivity(intent);
						ActivityUtil.finishEnd(HomeWebActivity.this);
					}
					else
					{
						view.loadUrl(url);
					}
					// Returning true in both branches means the WebView never navigates on its
					// own; the else branch loads the URL itself in the same view.
					return true;
				}
			});

		}

	}

}
