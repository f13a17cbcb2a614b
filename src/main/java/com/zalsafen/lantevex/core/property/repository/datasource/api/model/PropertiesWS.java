/*
 * Wraps one listing response: an InfoWS with count and query metadata, the list of
 * PropertyItemListWS entries and a ParametersRealMedia string. There is no constructor and no
 * default values, so each field stays null until it is set, and callers must check before using
 * it.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model;

import java.io.Serializable;
import java.util.List;

public class PropertiesWS implements Serializable {
    private static final long serialVersionUID = -1151594927399594866L;
    private InfoWS Info;
    /**
     * Java serialization succeeds only if the list implementation is itself Serializable; its
     * element type already is.
     */
    private List<PropertyItemListWS> Properties;
    private String ParametersRealMedia;


    public void setInfo(InfoWS Info) {
        this.Info = Info;
    }

    public InfoWS getInfo() {
        return this.Info;
    }

    public void setProperties(List<PropertyItemListWS> Properties) {
        this.Properties = Properties;
    }

    public List<PropertyItemListWS> getProperties() {
        return Properties;
    }

    public String getParametersRealMedia() {
        return ParametersRealMedia;
    }

    public void setParametersRealMedia(String ParametersRealMedia) {
        this.ParametersRealMedia = ParametersRealMedia;
    }
}
