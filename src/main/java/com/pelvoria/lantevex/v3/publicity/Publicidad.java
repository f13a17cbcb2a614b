/*
 * Turns a page name, ad query, page number and slot position into an app-opened ad filter and
 * passes it to the web ad base class.
 */
package com.pelvoria.lantevex.v3.publicity;

import android.content.Context;
import android.util.AttributeSet;

import com.renvivan.pao.FilterPAO;
import com.renvivan.pao.WebViewPAO;

/**
 * Ad view that builds a FilterPAO for the Lantevex site and loads it as an in-app ad.
 */
public class Publicidad extends WebViewPAO {
	
	public Publicidad(Context context) {
		super(context);
	}

	public Publicidad(Context context, AttributeSet attributes) {
		super(context);
	}

	public void LoadAd(String page, String adQuery, long numPage, String position){
		// One leading "&" is stripped, so "&q=1" becomes "q=1". adQuery must be non-null.
		String query = "";
		if (adQuery.startsWith("&"))
			query = adQuery.substring(1, adQuery.length());
		else
			query = adQuery;
		
		FilterPAO l_filter = new FilterPAO();
		l_filter.setSite(FilterPAO.eSite.LANTEVEX);
		l_filter.setQuery(query);
		l_filter.setPage(page);
		l_filter.setNumPage(Long.toString(numPage));
		l_filter.setPosition(position);
		l_filter.setTypeOpenAd(FilterPAO.eTypeOpenAd.APP);
		this.setAd(l_filter);
	}
	
	
	
}
