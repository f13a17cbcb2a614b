/*
 * Serializable container with the same fields as Properties plus an AgencyData object; every field
 * stays null until its setter runs.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class AgencyProperties implements Serializable{

	private static final long serialVersionUID = -1151594927399594866L;

	private Info Info;
	public void setInfo(Info info) {
		Info = info;
	}
	public Info getInfo() {
		return Info;
	}

	private List<Property> Properties;
	/**
	 * The list is kept by reference with no copy, so changes made later through the caller's list
	 * are seen here.
	 */
	public void setProperties(List<Property> properties) {
		Properties = properties;
	}
	public List<Property> getProperties() {
		return Properties;
	}

	private String ParametersRealMedia;

	public String getParametersRealMedia() {
		return ParametersRealMedia;
	}
	public void setParametersRealMedia(String parametersRealMedia) {
		ParametersRealMedia = parametersRealMedia;
	}
	
	private AgencyData AgencyData; 
	
	public AgencyData getAgencyData() {
		return AgencyData;
	}
	public void setAgencyData(AgencyData agencyData) {
		AgencyData = agencyData;
	}
}
