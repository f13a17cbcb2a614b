/*
 * Web client that loads every followed link in the same WebView and reports it as handled.
 */
package com.pelvoria.lantevex.v3.publicity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInfo extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
