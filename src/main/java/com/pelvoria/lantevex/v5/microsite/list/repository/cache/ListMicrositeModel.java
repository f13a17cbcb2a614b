/*
 * Holds the loaded property list, result Info and agency data in static fields, so every
 * ListMicrositeModel instance reads and writes the same state. Properties accumulate across pages
 * until initializeProperties clears them.
 */
package com.pelvoria.lantevex.v5.microsite.list.repository.cache;

import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v5.microsite.list.models.ws.AgencyDataWS;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.ArrayList;
import java.util.List;

public class ListMicrositeModel {

    /**
     * initializeProperties resets whichever Info object setInfo stored last.
     */
    private static Info info = new Info();
    private static List<PropertyItemListWS> properties = new ArrayList<>();
    private static AgencyDataWS agencyData = new AgencyDataWS();


    public void initializeProperties() {
        info.setCount("0");
        info.setQuery("");
        properties.clear();
    }

    public void setInfo(Info info) {
        ListMicrositeModel.info = info;
    }

    public Info getInfo() {
        return info;
    }

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    /**
     * Appends rather than replaces; a null list makes addAll throw NullPointerException.
     */
    public void setProperties(List<PropertyItemListWS> properties) {
        ListMicrositeModel.properties.addAll(properties);
    }

    public AgencyDataWS get_agencyData() {
        return agencyData;
    }

    /**
     * The given client id overwrites the one on the stored agency object.
     */
    public void set_agencyData(AgencyDataWS agencyData, String clientId) {
        ListMicrositeModel.agencyData = agencyData;
        ListMicrositeModel.agencyData.setClientId(clientId);
    }
}
