/*
 * Shows a product's detail page inside a WebView. The product id comes from the "id" extra, or is
 * empty when there are no extras, and is placed between a fixed address prefix and a ".html"
 * suffix. JavaScript is turned on before the page loads. The title's back button closes the
 * screen.
 */
package com.example.yiyaoguan111;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.view.AbScrollView;

/**
 * 
 * 商品详情页面
 * 
 */
public class ShangpinDdetailActivity extends BaseNewActivity {

	private ImageButton title_fanhui;
	private WebView shangpin_Info;
	private String shangpin_ID;
	private String web_url;
	private AbScrollView detail_abscroll;

	@Override
	public void setupView() {
		// With no extras the id is an empty string, so the request still goes out, with nothing
		// between the prefix and ".html".
		if(getIntent().getExtras() != null){
			shangpin_ID = getIntent().getExtras().getString("id");
		}else{
			shangpin_ID ="";
		}
		
		title_fanhui = (ImageButton) findViewById(R.id.title_fanhui);
		shangpin_Info = (WebView) findViewById(R.id.shangpin_Info);
		detail_abscroll = (AbScrollView) findViewById(R.id.detail_abscroll);
		// Hides only the vertical scroll bar of the outer scroll view; scrolling itself is left
		// on.
		detail_abscroll.setVerticalScrollBarEnabled(false);
		title_fanhui.setOnClickListener(onclick);
		web_url = "http://www.pharmacy.example/a1/a_" + shangpin_ID + ".html";
		LOG.i("商品详情地址：", web_url);
		shangpin_Info.getSettings().setJavaScriptEnabled(true);
		
		shangpin_Info.loadUrl(web_url);
		// Returning false from shouldOverrideUrlLoading makes the WebView load clicked links
		// itself instead of passing them to another app.
		shangpin_Info.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
	}

	@Override
	public void setContent() {
		setContentView(R.layout.shangpindetail);
	}

	@Override
	public void setModel() {
		

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.title_fanhui:
				finish();
				ActivityUtil.finishEnd(ShangpinDdetailActivity.this);
				break;

			default:
				break;
			}
		}
	};
}
