/*
 * Shows an order's shipping status in a WebView and turns taps on product links into the app's
 * product-detail screen. setupView reads the cached login token first, because initView builds the
 * request URL from it and the orderId extra; a missing extra is joined in as the text "null". The
 * WebViewClient sends any link with at least three star-separated parts to ShangPin_InfoActivity
 * and lets the WebView load every other link itself. The title-bar back button finishes the
 * screen.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * @Explain 查看物流界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class SearchWuliuActivity extends BaseNewActivity implements
		OnClickListener {

	WebView search_wuliu_webview;
	TextView title_center_tv;
	ImageButton title_left_ib;
	LinearLayout title_right_ll;
	Button title_right_tijiao_btn;
	String sessionId = "";// 用户唯一标识

	@Override
	public void setupView() {
		// Gives an empty string when no token is cached, and the request then carries an empty
		// sessionId.
		sessionId = CacheUtils.getString(
				context, StringUtil.TOKEN, "");
		initView();
		onClickModle();
	}

	private void onClickModle() {
		title_left_ib.setOnClickListener(this);
	}

	private void initView() {
		title_center_tv = getTextView(R.id.title_center_tv);
		title_left_ib = getImageButton(R.id.title_left_ib);
		title_right_ll = getLinearLayout(R.id.title_right_ll);
		title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);
		search_wuliu_webview = (WebView) findViewById(R.id.search_wuliu_webview);
		title_center_tv.setText("查看物流");
		title_right_ll.setVisibility(View.GONE);
		title_right_tijiao_btn.setVisibility(View.GONE);

		// 获取订单物流链接
		Intent intent = this.getIntent();
		String orderId = intent.getStringExtra("orderId");
		String url = "http://router.pharmacy.example/sltRouter?method=getLogistics&sessionId="
				+ sessionId + "&orderId=" + orderId;
		search_wuliu_webview.getSettings().setJavaScriptEnabled(true);
		search_wuliu_webview.loadUrl(url);
		//重写点击事件，实现产品跳转
		search_wuliu_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 当链接跳转时触发复写的方法，可以截取网页上所有点击链接地址，然后可以能过url对其进行一些操作
				String[] s = url.split("\\*");
				// 非商品链接交给WebView自行加载
				if (s.length < 3) {
					// Returning false lets the WebView load the link itself.
					return false;
				}
				// 需要传给详情页的id值
				String productId = s[1];
				String name = "";
				// 传输中文参数时用URLEncoder.encode(str,"UTF-8")编码，接收时用URLDecoder.decode(str,"UTF-8")解码。
				try {
					name = URLDecoder.decode(s[2], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					// If decoding fails, the name stays empty and the product screen still opens
					// with the id alone.
					e.printStackTrace();
				}
				Intent intent = new Intent(
						SearchWuliuActivity.this,
						ShangPin_InfoActivity.class);
				intent.putExtra("id", productId);
				intent.putExtra("name", name);
				startActivity(intent);
				// 此处return true只会跳转自己设置的界面,return false自己的界面和浏览器都跳转
				return true;
			}
		});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.search_wuliu);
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
		switch (v.getId()) {
		case R.id.title_left_ib:
			this.finish();
			ActivityUtil.finishEnd(this);
			break;
		default:
			break;
		}
	}
}
