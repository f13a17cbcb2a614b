package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One point of interest near an ad. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class Poi implements Serializable {

	private static final long serialVersionUID = 1L;

	private String CategoryId;
	private String Category;
	private String Name;
	private String Info;
	private String InfoTelf;
	private String X;
	private String Y;

	public String getCategoryId() {
		return CategoryId;
	}

	public String getCategory() {
		return Category;
	}

	public String getName() {
		return Name;
	}

	public String getInfo() {
		return Info;
	}

	public String getInfoTelf() {
		return InfoTelf;
	}

	public String getX() {
		return X;
	}

	public String getY() {
		return Y;
	}
}
