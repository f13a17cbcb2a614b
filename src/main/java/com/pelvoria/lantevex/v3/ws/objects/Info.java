/*
 * Serializable block holding a count, a query and a redirect URL, all as text. The no-argument
 * constructor fills in defaults, while the other constructor takes all three values.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class Info implements Serializable {

	private static final long serialVersionUID = -7099886676056565580L;
	private String Count;
	private String Query;
	private String RedirectUrl;
	
	/**
	 * Starts Count at "0" and the other two fields at empty strings, so the getters on a fresh
	 * Info never return null.
	 */
	public Info() {
		Count = "0";
		Query = "";
		RedirectUrl ="";
	}

	/**
	 * Stores the arguments as given, so any null passed in stays null.
	 */
	public Info(String count, String query, String redirectUrl) {
		Count =count ;
		Query = query;
		RedirectUrl = redirectUrl;
	}
	
	public void setCount(String count)  {
		Count = count;
	}

	public String getCount()  {
		return Count;
	}
	public void setQuery(String query)  {
		Query = query;
	}

	public String getQuery()  {
		return Query;
	}

	public String getRedirectUrl() {
		return RedirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		RedirectUrl = redirectUrl;
	}

	
	
}
