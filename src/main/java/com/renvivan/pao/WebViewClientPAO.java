/*
 * Decides, for each link the WebView is about to follow, whether to load it in place or hand it to
 * another app. Dial links open the dialer, and store or tracking links open a viewer. For other
 * links, the ad view remembered from the last page start or finish decides. Its own page, a few
 * known hosts and xiti.com stay in place. Any other link goes to the ad listener, or to openAd
 * when there is no listener.
 */
package com.renvivan.pao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientPAO extends WebViewClient {

	/**
	 * Stays null until a WebViewPAO starts or finishes a page; while it is null, only dial and
	 * store links are diverted.
	 */
	private WebViewPAO webViewPAO = null;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean l_shouldOverride = false;
		try
		{
			String l_string_url = url;
			if(l_string_url.contains("tel:")){

				Intent l_intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
				// Starting an activity from a non-Activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				if (!(view.getContext() instanceof Activity))
				{
					l_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				view.getContext().startActivity(l_intent);
				l_shouldOverride = true;
			}
			else
			{
				if(l_string_url.contains("app.appsflyer.com") || l_string_url.contains("market:") || l_string_url.contains("market.android.com") ||
                        l_string_url.contains("http://play.google.com"))
				{
					Intent l_intent = new Intent(Intent.ACTION_VIEW);
					l_intent.setData(Uri.parse(url));
					if (!(view.getContext() instanceof Activity))
					{
						l_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					view.getContext().startActivity(l_intent);
					l_shouldOverride = true;
				}
				else
				{
					if(this.webViewPAO != null)
					{
						// Matches by substring, so the ad page base URL followed by any query
						// string stays in the view.
						if(l_string_url.contains(this.webViewPAO._url))
						{
							l_shouldOverride = false;
						}
						else
						{
							if(l_string_url.contains("http://zsc.example") || l_string_url.contains("http://pao.example"))
							{
								l_shouldOverride = false;
							}
							else
							{
								if(l_string_url.contains("xiti.com"))
								{
									l_shouldOverride = false;
								}
								else
								{
									if(this.webViewPAO.getAdListener() != null)
									{
										this.webViewPAO.getAdListener().onAdClick(this.webViewPAO, l_string_url);
										// Returning true stops the ad view from navigating away;
										// the listener owns the click.
										l_shouldOverride = true;
									}
									else
									{
										this.openAd(this.webViewPAO, l_string_url);
										l_shouldOverride = true;
									}
								}
							}
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Log.e("MARKETPLACE", ex.getMessage());
			// If handling fails for an ad view or a dial link, the load is still blocked, so the
			// link does not open inside the view.
			if(this.webViewPAO != null || (url != null && url.contains("tel:")))
			{
				l_shouldOverride = true;
			}
		}

		return l_shouldOverride;
	}

	public void openAd(WebViewPAO view, String url)
	{
        // Reads the filter of the remembered ad view, so setAd must have run on it. APP opens the
        // link in ActivityMarketplacePAO, and any other type opens it in an external viewer.
        if(this.webViewPAO._filter.getTypeOpenAd() == FilterPAO.eTypeOpenAd.APP) {
            Intent l_intent = new Intent(view.getContext(), ActivityMarketplacePAO.class);
            Bundle bun = new Bundle();
            bun.putString("MP_URL", Uri.parse(url).toString());
            l_intent.putExtras(bun);
            if (!(view.getContext() instanceof Activity)) {
                l_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            view.getContext().startActivity(l_intent);
        }
        else
        {
            Intent l_intent = new Intent(Intent.ACTION_VIEW);
            l_intent.setData(Uri.parse(url));
            if (!(view.getContext() instanceof Activity)){
                l_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            view.getContext().startActivity(l_intent);
        }
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(view instanceof WebViewPAO)
		{
			this.webViewPAO = (WebViewPAO)view;

			if(this.webViewPAO.getAdListener() != null)
			{
				this.webViewPAO.getAdListener().onAdStarted(this.webViewPAO);
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(view instanceof WebViewPAO)
		{
			this.webViewPAO = (WebViewPAO)view;

			if(this.webViewPAO.getAdListener() != null)
			{
				this.webViewPAO.getAdListener().onAdFinish(this.webViewPAO);
			}
		}
	}
}
