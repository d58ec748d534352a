/*
 * Shows a web page in a WebView with JavaScript enabled, and turns every link the page tries to
 * open into a product screen instead of loading it. The link is split on '*': the second part
 * becomes the product id and the URL-decoded third part becomes its name, and both are passed as
 * "id" and "name" to ShangPin_InfoActivity.
 */
package com.example.yiyaoguan111.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class YaoshidaFragmentActivity extends Fragment {
	private WebView webview;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
	    webview =(WebView) getView().findViewById(R.id.xiariqingliang_webview);
		String web_url ="http://router.pharmacy.example/static/arrondi/qlyx.html";
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl(web_url);
		
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// product links carry "*<id>*<url-encoded name>"
				String[] split = url.split("\\*");
				// A link with fewer than two '*' separators, such as "page.html*12", opens
				// nothing. Returning true still stops the WebView from loading it.
				if (split.length < 3) {
					return true;
				}
				// For "x*123*Tea%20Bag" the split gives pid "123" and, after decoding, the name
				// "Tea Bag".
				String pid = split[1];
				String name="";
				try {
					name=URLDecoder.decode(split[2], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					// If decoding fails, name stays empty and the product screen still opens with
					// the id alone.
					e.printStackTrace();
				}
				Intent intent = new Intent(getActivity(),ShangPin_InfoActivity.class);
				intent.putExtra("id", pid);
				intent.putExtra("name", name);
				startActivity(intent);
				
				return true;
			}

		});
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.index_fragment_xiariqingliang, null);
		return layout;
	}

}
