package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * One option of a parameter: its id and its display name. Read from the web service answer by Gson (the fields carry the
 * answer's key names).
 */
public class Value implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;
	private String Name;

	/** Sets the id and the name, and returns this value (for building option lists). */
	public Value FillParameers(String id, String name) {
		Id = id;
		Name = name;
		return this;
	}

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
