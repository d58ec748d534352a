/*
 * Shows the return-and-exchange policy page in a WebView under a title bar whose right button is
 * hidden and whose back button closes the screen. JavaScript is enabled, and the WebViewClient
 * loads every followed link inside the same WebView instead of handing it to a browser.
 */
package com.example.yiyaoguan111;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.yiyaoguan111.util.ActivityUtil;

public class TuiHuanTiaoLiActivity extends BaseNewActivity {
	 private WebView webView;
	 private TextView title_center_tv;
	 private ImageButton title_right_ib;
	 private ImageButton back;
	 
	@Override
	public void setupView() {
		webView = (WebView) findViewById(R.id.tuihuan_web);
		title_right_ib = (ImageButton) findViewById(R.id.title_right_ib);
		title_right_ib.setVisibility(View.GONE);
		title_center_tv = (TextView) findViewById(R.id.title_center_tv);
		title_center_tv.setText("退换货条例");
		back = (ImageButton) findViewById(R.id.title_left_ib);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				ActivityUtil.finishEnd(TuiHuanTiaoLiActivity.this);
			}
		});
		//使用js
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl("http://router.pharmacy.example/static/return_explain.html");
			    webView.setWebViewClient(new WebViewClient(){
			   	  @Override
			   	  public boolean shouldOverrideUrlLoading(WebView view, String url) {
			   	    // Returning true after loading the URL here tells the WebView that this
			   	    // navigation has already been handled.
			   	    view.loadUrl(url);
			   	    return true;
			   	  }
				    });
	}

	@Override
	public void setContent() {
		setContentView(R.layout.web);
	}

	@Override
	public void setModel() {
		
	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

}
