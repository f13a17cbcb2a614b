/*
 * A serializable holder for a microsite listing response, with an info block, a media parameters
 * string, the raw property items and the agency record. It is read and filled through plain
 * getters and setters.
 */
package com.pelvoria.lantevex.v5.microsite.list.models.ws;

import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.io.Serializable;
import java.util.List;

public class AgencyPropertiesWS implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable for as long as this
     * value stays unchanged.
     */
    private static final long serialVersionUID = -1151594927399594866L;
    private Info Info;
    private String ParametersRealMedia;
    private List<PropertyItemListWS> Properties;
    private AgencyDataWS AgencyData;

    /**
     * Leaves all four fields null until their setters run, so callers must expect null from any
     * getter.
     */
    public AgencyPropertiesWS() {
    }


    public void setInfo(Info info) {
        this.Info = info;
    }

    public Info getInfo() {
        return this.Info;
    }

    public void setProperties(List<PropertyItemListWS> properties) {
        this.Properties = properties;
    }

    public List<PropertyItemListWS> getProperties() {
        return this.Properties;
    }

    public String getParametersRealMedia() {
        return ParametersRealMedia;
    }

    public void setParametersRealMedia(String parametersRealMedia) {
        ParametersRealMedia = parametersRealMedia;
    }

    public AgencyDataWS getAgencyData() {
        return AgencyData;
    }

    public void setAgencyData(AgencyDataWS agencyData) {
        AgencyData = agencyData;
    }
}
