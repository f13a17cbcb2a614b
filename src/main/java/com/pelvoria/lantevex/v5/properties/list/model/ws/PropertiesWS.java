/*
 * Serializable response container for a property list call, holding an Info block, a real-media
 * parameter string, a data-layer string and the list of items. ListCacheImp.addElementsInList
 * reads the real-media string, the items and the Info from it and stores them in its cache.
 */
package com.pelvoria.lantevex.v5.properties.list.model.ws;

import com.pelvoria.lantevex.v3.ws.objects.Info;

import java.io.Serializable;
import java.util.List;

public class PropertiesWS implements Serializable {
	
	private static final long serialVersionUID = -1151594927399594866L;

	private Info Info;
	private String ParametersRealMedia;
	private String DataLayer;
    /**
     * The items are the fully qualified core-package PropertyItemListWS, not the class of the same
     * name in this package, and this is the type ListCacheImp stores.
     */
    private List<com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS> Properties;

	public void setInfo(Info info) {
		Info = info;
	}
	
	public Info getInfo() {
		return Info;
	}
	
	public void setProperties(List<com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS> properties) {
		Properties = properties;
	}
	
	public List<com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS> getProperties() {
		return Properties;
	}

	public String getParametersRealMedia() {
		return ParametersRealMedia;
	}

	public void setParametersRealMedia(String parametersRealMedia) {
		ParametersRealMedia = parametersRealMedia;
	}

	public String getDataLayer() {
		return DataLayer;
	}

	public void setDataLayer(String dataLayer) {
		DataLayer = dataLayer;
	}
}
