/*
 * Serializable box for one Boolean value, which stays null until setValue stores one.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class ObjBool implements Serializable { 
	
	private static final long serialVersionUID = -7187466506501560606L;
	
	private Boolean Value;

	public Boolean getValue() {
		return Value;
	}

	public void setValue(Boolean value) {
		Value = value;
	}

	
	
}
