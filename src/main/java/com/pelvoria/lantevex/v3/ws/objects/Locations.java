/*
 * Serializable result that carries a list of ItemLocation and an error string side by side.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Locations implements Serializable{
	
	private static final long serialVersionUID = 3955755037631343759L;
	/**
	 * The field has the same name as its class, and inside the class the name Locations in an
	 * expression refers to this field.
	 */
	private List<ItemLocation> Locations;
	/**
	 * The error and the list are independent, so both may be set at once or both left null.
	 */
	private String Error;
	
	public List<ItemLocation> getLocations() {
		return Locations;
	}
	public void setLocations(List<ItemLocation> locations) {
		Locations = locations;
	}
	public String getError() {
		return Error;
	}
	public void setError(String error) {
		Error = error;
	}

}
