/*
 * Shows a web page in a WebView and turns product links clicked there into the native product
 * detail screen. The address is a fixed prefix plus a path cached under Tab_Url_4, built once when
 * the activity is created. Without a network, a panel with a retry button is shown instead, and
 * the retry loads the same address. Links that split on '*' into at least three parts open
 * ShangPin_InfoActivity with the second part as the id and the URL-decoded third part as the name.
 */
package com.example.yiyaoguan111.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.SP_StringUtil;
import com.example.yiyaoguan111.util.ActivityUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Index_Fragment_longdaifu extends Fragment {
	private WebView webview;private Button return_data;
	/**
	 * Computed once in onActivityCreated and reused by the retry button.
	 */
	private String web_url ;
	private LinearLayout wuwangluo_linear;

	public Index_Fragment_longdaifu() {
		super();
		web_url = "";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		webview = (WebView) getView().findViewById(R.id.longdaifu_webview);
		return_data = (Button) getView().findViewById(R.id.return_data);
		wuwangluo_linear = (LinearLayout) getView().findViewById(
				R.id.wuwangluo_linear);

		// If nothing is cached, the address is just the prefix.
		web_url = "http://app.example"
				+ CacheUtils.getString(getActivity(), SP_StringUtil.Tab_Url_4,
						"");

		// JavaScript is enabled before the first loadUrl, so the first page already runs its
		// scripts.
		webview.getSettings().setJavaScriptEnabled(true);

		if (ActivityUtil.NetworkAvailable(getActivity())) {
			wuwangluo_linear.setVisibility(View.GONE);
			webview.loadUrl(web_url);
		} else {
			wuwangluo_linear.setVisibility(View.VISIBLE);
		}

		webview.setWebViewClient(new WebViewClient() {
			// product links carry "*id*name" segments
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// For example, "a*123*b%20c" splits into three parts and opens the product with id
				// "123" and name "b c"; with fewer than three parts, false lets the WebView load
				// the URL itself, and any parts after the third are ignored.
				String[] result = url.split("\\*");
				if (result.length < 3) {
					return false;
				}
				String id = result[1];
				String name = "";
				try {
					// If decoding throws, the name stays an empty string and the detail screen
					// still opens.
					name = URLDecoder.decode(result[2], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				ShangPin_InfoActivity.upActivity(getActivity(), name, id);
				// Returning true keeps the WebView on the current page.
				return true;
			}
		});

		return_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button checks the network again and reloads the same web_url.
				if (ActivityUtil.NetworkAvailable(getActivity())) {
					wuwangluo_linear.setVisibility(View.GONE);
					webview.loadUrl(web_url);
				} else {
					wuwangluo_linear.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_fragment_longdaifu, null);
		return view;
	}

}
