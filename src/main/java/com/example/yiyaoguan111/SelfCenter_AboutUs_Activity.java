/*
 * Shows a fixed About Us web page in a WebView with JavaScript on, and cuts the title bar down to
 * a caption and a back button. setupView calls initView before onClickModle, because the listener
 * goes on the button that initView looks up. Links followed on the page load in the same WebView,
 * and the back button finishes the screen.
 */
package com.example.yiyaoguan111;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.yiyaoguan111.util.ActivityUtil;

/**
 * @Explain 关于我们
 */
@SuppressLint("SetJavaScriptEnabled")
public class SelfCenter_AboutUs_Activity extends BaseNewActivity implements OnClickListener{

	private TextView title_center_tv;
	private ImageButton title_left_ib;
	private LinearLayout title_right_ll;
	private Button title_right_tijiao_btn;
	private WebView about_us_webview;
	private String url = "http://router.pharmacy.example/static/about/about_us.html";
	
	@Override
	public void setupView() {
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
		about_us_webview = (WebView) findViewById(R.id.about_us_webview);
		title_center_tv.setText("关于我们");
		title_right_ll.setVisibility(View.GONE);
		// Both right-side title controls are hidden, so only the caption and the back button stay
		// visible.
		title_right_tijiao_btn.setVisibility(View.GONE);
		// 设置支持Javascript
	    WebSettings webSettings = about_us_webview.getSettings();  
	    webSettings.setJavaScriptEnabled(true);
	    about_us_webview.loadUrl(url);
	    about_us_webview.setWebViewClient(new WebViewClient(){
	    	//解决页面跳转问题
	    	public boolean shouldOverrideUrlLoading(WebView view, String url){
	    		// Loading the target in this view and returning true keeps navigation inside this
	    		// WebView instead of handing the link to an outside browser.
	    		view.loadUrl(url);
	    		return true;
	    	}
	    });
	}
	
	@Override
	public void setContent() {
		setContentView(R.layout.self_center_about_us);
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
