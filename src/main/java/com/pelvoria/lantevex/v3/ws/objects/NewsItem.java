package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One news item of the news list. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class NewsItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;
	private String Title;
	private String Summary;
	private String PubDate;
	private String Imglnk;

	public String getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getSummary() {
		return Summary;
	}

	public String getPubDate() {
		return PubDate;
	}

	public String getImglnk() {
		return Imglnk;
	}
}
