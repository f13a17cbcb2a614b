/*
 * Serializable box for one Long value, which stays null until setValue stores one.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class ObjLong implements Serializable {

	private static final long serialVersionUID = -7187466506501560606L;
	

	private Long Value;

	public Long getValue() {
		return Value;
	}

	public void setValue(Long value) {
		Value = value;
	}

	
	
}
