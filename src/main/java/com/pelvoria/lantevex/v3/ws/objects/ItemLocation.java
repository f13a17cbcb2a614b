package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One location of a location list: its key (the id), its name and its coordinates. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class ItemLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Key;
	private String Value;
	private String Latitude;
	private String Longitude;

	public String getKey() {
		return Key;
	}

	public String getValue() {
		return Value;
	}

	public String getLatitude() {
		return Latitude;
	}

	public String getLongitude() {
		return Longitude;
	}
}
