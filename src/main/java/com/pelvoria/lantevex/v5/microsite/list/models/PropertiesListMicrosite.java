/*
 * Extends the shared property list with an agency record, so one object carries both a page of
 * listings and the agency data that the view shows alongside them.
 */
package com.pelvoria.lantevex.v5.microsite.list.models;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.domain.model.PropertiesList;

import java.util.List;

public class PropertiesListMicrosite extends PropertiesList {

    private AgencyData agencyData;

    public PropertiesListMicrosite(List<ListItemProperty> propertiesList, int totalProperties, int indexPosition, String realMediaParameters, AgencyData agencyData) {
        super(propertiesList, totalProperties, indexPosition, realMediaParameters);
        this.agencyData = agencyData;
    }

    public AgencyData getAgencyData() {
        return agencyData;
    }
}
