/*
 * Serializable wrapper holding one list of ParameterPTA entries for locations.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class LocationPTA implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set, and the getter returns the stored list itself rather than a copy.
	 */
	private List<ParameterPTA> ListLocationsPTA;

	public List<ParameterPTA> getListLocationsPTA() {
		return ListLocationsPTA;
	}

	public void setListLocationsPTA(List<ParameterPTA> listLocationsPTA) {
		ListLocationsPTA = listLocationsPTA;
	}

}
