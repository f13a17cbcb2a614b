/*
 * Exposes Load to page script so the script can make the ad view visible. The change is posted to
 * the UI thread because script calls arrive on a background thread.
 */
package com.renvivan.pao;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

public class WebViewPAOInterface {

	private WebViewPAO _view;

	WebViewPAOInterface(WebViewPAO p_view)
	{
		this._view = p_view;
	}

	@JavascriptInterface
	public void Load()
	{
		((Activity)_view.getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(WebViewPAOInterface.this._view.getVisibility() != View.VISIBLE)
					WebViewPAOInterface.this._view.setVisibility(View.VISIBLE);
			}
		});
	}
}
