package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One entry of the market place list: the text shown, its link and the link tracked. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class MarketPlaceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Display;
	private String Url;
	private String Url_xiti;

	public String getDisplay() {
		return Display;
	}

	public String getUrl() {
		return Url;
	}

	public String getUrl_xiti() {
		return Url_xiti;
	}
}
