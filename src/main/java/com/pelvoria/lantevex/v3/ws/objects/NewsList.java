/*
 * Serializable wrapper holding one list of NewsItem.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class NewsList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * A field named List can coexist with java.util.List because Java resolves type names and
	 * variable names separately.
	 */
	private List<NewsItem> List;

	public List<NewsItem> getList() {
		return List;
	}

	public void setList(List<NewsItem> list) {
		List = list;
	}

}
