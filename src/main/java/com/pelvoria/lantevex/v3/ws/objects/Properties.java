/*
 * Serializable container for an Info object, a list of Property items and one string parameter;
 * setters keep the given references, and each field is null until set.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class Properties implements Serializable{

	private static final long serialVersionUID = -1151594927399594866L;

	private Info Info;
	public void setInfo(Info info) {
		Info = info;
	}
	public Info getInfo() {
		return Info;
	}

	/**
	 * The list is kept by reference, not copied.
	 */
	private List<Property> Properties;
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
}
