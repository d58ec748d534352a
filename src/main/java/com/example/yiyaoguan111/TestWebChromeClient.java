package com.example.yiyaoguan111;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 包装一个WebChromeClient，并把网页的文件选择交给openFileChooser(ValueCallback)
 *
 */
public class TestWebChromeClient extends WebChromeClient {
	private WebChromeClient wrapped;

	public TestWebChromeClient(WebChromeClient wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		wrapped.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		wrapped.onReceivedTitle(view, title);
	}

	/**
	 * 网页要选择文件时调用，由使用者处理
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		openFileChooser(uploadMsg);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
			String capture) {
		openFileChooser(uploadMsg);
	}
}
