/*
 * Serializable wrapper around a single String value that is null until set.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class ObjString  implements Serializable{
	
	private static final long serialVersionUID = -7187466506501560606L;
	
	private String Value;
	
	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}
	
}
