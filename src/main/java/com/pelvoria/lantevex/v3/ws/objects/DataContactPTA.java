/*
 * Serializable wrapper around a single list of ParameterPTA entries.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class DataContactPTA implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until set, and the getter returns this same list, so edits made through it change the
	 * wrapper.
	 */
	private List<ParameterPTA> ListDataContactPTA;

	public List<ParameterPTA> getListDataContactPTA() {
		return ListDataContactPTA;
	}

	public void setListDataContactPTA(List<ParameterPTA> listDataContactPTA) {
		ListDataContactPTA = listDataContactPTA;
	}

}
