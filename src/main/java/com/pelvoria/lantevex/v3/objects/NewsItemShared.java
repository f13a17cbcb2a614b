/*
 * Holds one process-wide NewsItem behind a lazily created singleton: the first getInstance call
 * creates both the instance and an empty NewsItem, and setNewsitem replaces that shared item for
 * every caller.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.NewsItem;

public class NewsItemShared {

	private static NewsItemShared instance = null;
	
	private static NewsItem newsitem = null;

	
	public  static NewsItemShared getInstance(){
		
		if (instance == null){
			instance = new NewsItemShared();
			newsitem = new NewsItem();
		}
		
		return instance;
		
	}


	public NewsItem getNewsitem() {
		return newsitem;
	}


	public void setNewsitem(NewsItem newsitem) {
		NewsItemShared.newsitem = newsitem;
	}	
}
