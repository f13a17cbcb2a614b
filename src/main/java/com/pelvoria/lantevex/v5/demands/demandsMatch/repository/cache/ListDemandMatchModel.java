/*
 * Keeps the loaded match properties and their Info in static fields, so every instance shares one
 * list and one Info. setProperties appends to that list, and initializeProperties empties it and
 * resets whichever Info object is currently held.
 */
package com.pelvoria.lantevex.v5.demands.demandsMatch.repository.cache;

import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.ArrayList;
import java.util.List;

public class ListDemandMatchModel{
	private static Info info = new Info();
	private static List<PropertyItemListWS> properties = new ArrayList<>();
	
	public void initializeProperties() {
		info.setCount("0");
		info.setQuery("");
		properties.clear();
	}

	public void setInfo(Info pInfo) {
		info = pInfo;
	}

	public Info getInfo() {
		return info;
	}

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertyItemListWS> propertiesList) {
    	properties.addAll(propertiesList);
	}
}
