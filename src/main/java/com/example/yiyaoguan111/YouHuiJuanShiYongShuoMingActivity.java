/*
 * Shows the coupon usage instructions: setupView sets the title, hides the right title button and
 * makes the left one close the screen. It then loads a fixed coupon explanation page into a
 * WebView with JavaScript turned on. setContent only sets the layout, setModel does nothing, and
 * getIntentValue always returns true.
 */
package com.example.yiyaoguan111;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.util.ActivityUtil;

public class YouHuiJuanShiYongShuoMingActivity extends BaseNewActivity {
	private WebView youhuijuanshuoming;
	private TextView title_center_tv;
	private ImageButton title_right_ib;
	private ImageButton back;

	@Override
	public void setupView() {
		youhuijuanshuoming = (WebView) findViewById(R.id.youhuijuanshuoming);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("使用说明");
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		back = (ImageButton) findViewById(R.id.title_left_ib);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				ActivityUtil.finishEnd(YouHuiJuanShiYongShuoMingActivity.this);

			}
		});
		youhuijuanshuoming.getSettings().setJavaScriptEnabled(true);
		youhuijuanshuoming
				.loadUrl("http://router.shop.example/static/coupon/coupon_explain.html");
		// Returning false lets the WebView load any link tapped in the page itself, so navigation
		// stays inside this screen and does not go to an outside browser.
		youhuijuanshuoming.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}

		});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.youhuijuan_shuoming);

	}

	@Override
	public void setModel() {
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

}
