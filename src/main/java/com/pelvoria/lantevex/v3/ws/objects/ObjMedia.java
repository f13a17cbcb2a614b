package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One photo or video of an ad: its media id and its URL. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class ObjMedia implements Serializable {

	private static final long serialVersionUID = 1L;

	private long MediaId;
	private String MediaUrl;

	public long getMediaId() {
		return MediaId;
	}

	public String getMediaUrl() {
		return MediaUrl;
	}
}
