/*
 * Serializable wrapper around one list of MarketPlaceItem, held in a field named JSON.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class MarketPlace implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setJSON runs, and the getter returns this list rather than a copy.
	 */
	private List<MarketPlaceItem> JSON;

	public List<MarketPlaceItem> getJSON() {
		return JSON;
	}

	public void setJSON(List<MarketPlaceItem> jSON) {
		JSON = jSON;
	}
	
	

}
