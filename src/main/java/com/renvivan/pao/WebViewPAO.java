/*
 * A WebView that loads one ad page and sizes itself to it. The constructor turns off scrolling,
 * applies the settings and installs a WebViewClientPAO to route clicks. setAd then picks the base
 * URL by environment and loads it with the filter and device data as query parameters. onMeasure
 * applies a fixed height or collapses nearly empty content.
 */
package com.renvivan.pao;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class WebViewPAO extends WebView {

	/**
	 * Base ad page URL, set by setAd; WebViewClientPAO keeps links containing it inside this view.
	 */
	protected String _url = "";
	protected FilterPAO _filter;
	private AdListener adListener = null;
	private WebViewClientPAO webViewClientPAO = null;

	public WebViewClientPAO getWebViewClientPAO() {
		return webViewClientPAO;
	}
	public void setWebViewClientPAO(WebViewClientPAO webViewClientPAO) {
		this.webViewClientPAO = webViewClientPAO;
	}
	public AdListener getAdListener() {
		return adListener;
	}
	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public WebViewPAO(Context context) {
		super(context);
		WebViewPAO.this.setScrollContainer(false);
		WebViewPAO.this.setVerticalScrollBarEnabled(false);
		WebViewPAO.this.setHorizontalScrollBarEnabled(false);

		WebSettings l_ws = WebViewPAO.this.getSettings();

		l_ws.setJavaScriptEnabled(true);
		l_ws.setLoadsImagesAutomatically(true);
		l_ws.setSupportZoom(false);
		l_ws.setBuiltInZoomControls(false);
		l_ws.setSaveFormData(false);
		l_ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		l_ws.setLoadWithOverviewMode(true);
		l_ws.setDatabaseEnabled(true);
		l_ws.setDomStorageEnabled(true);
		this.setPadding(0, 0, 0, 0);
		this.setScrollbarFadingEnabled(false);
		this.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

		webViewClientPAO = new WebViewClientPAO();
		WebViewPAO.this.setWebViewClient(webViewClientPAO);
	}

	/**
	 * When set, onMeasure uses this height with the full screen width and ignores the parent's
	 * measure specs.
	 */
	private Integer desiredHeight = null;
	public void setHeight(int pHeight) {
		this.desiredHeight = pHeight;
	}

	public void setAd(FilterPAO p_filter)
	{
		this._filter = p_filter;
		if(_filter.getIsDebug() == FilterPAO.eEnviroment.QA)
		{
			this._url = "http://cdn.example/pao_android_sdk/android-sdk-qa.html";

			// WebView content debugging exists from API 19 onward, and it is turned on only for
			// QA.
			if (Build.VERSION.SDK_INT >= 19) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		else if (_filter.getIsDebug() == FilterPAO.eEnviroment.PRO)
		{
			this._url = "https://cdn.example/pao_android_sdk/android-sdk.html";
		}


		try {
			// Only make, model and query are URL-encoded. The query is decoded, prefixed with the
			// page number and encoded again as one value. For example, query "a%3Db" with page "1"
			// becomes "oasNumPage=1&a=b" and is sent as "oasNumPage%3D1%26a%3Db".
			loadUrl(String.format("%s?site=%s&page=%s&pos=%s&make=%s&model=%s&vsdk=%s&vsdkint=%s&androidver=%s&androidapi=%s&query=%s",
					this._url,
					this._filter.getSiteId(),
					this._filter.getPage(),
					this._filter.getPosition(),
					URLEncoder.encode(Build.MANUFACTURER, "UTF-8"),
					URLEncoder.encode(Build.MODEL, "UTF-8"),
					"4.4",
					40400,
					Build.VERSION.RELEASE,
					Build.VERSION.SDK_INT,
					URLEncoder.encode("oasNumPage=" + this._filter.getNumPage() + "&" + URLDecoder.decode(this._filter.getQuery(), "UTF-8"), "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(desiredHeight != null) {
			setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, desiredHeight);
		} else {
			// Collapse the view when the loaded content is almost empty
			if(getContentHeight() > 1 && getContentHeight() < 10) {
				// A content height of 5, for example, gives a height of 0; heights of 0 and 1 fall
				// through to the normal measure.
				setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, 0);
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}
}
