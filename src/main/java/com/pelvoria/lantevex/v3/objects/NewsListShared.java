/*
 * Keeps one shared list of NewsItem objects behind a lazily created singleton. setList clears the
 * existing list and copies the given items into it rather than replacing it, so a list returned
 * earlier by getList shows the new contents.
 */
package com.pelvoria.lantevex.v3.objects;

import com.pelvoria.lantevex.v3.ws.objects.NewsItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsListShared  implements Serializable{

	private static final long serialVersionUID = 1L;

	private static NewsListShared instance = null;

	private static List<NewsItem> list = null;

	public  static NewsListShared getInstance(){
		
		if (instance == null){
			instance = new NewsListShared();
			list = new ArrayList<NewsItem>();
		}
		
		return instance;
	}

	public void setList(List<NewsItem> news) {
		list.clear();
		list.addAll(news);
	}	

	public List<NewsItem> getList() {
		return list;
	}


}
