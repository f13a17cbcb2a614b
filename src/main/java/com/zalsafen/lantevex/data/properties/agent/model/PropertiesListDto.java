/*
 * Holds one set of property list results together with a total count and pass-through strings from
 * the data source. The constructor sets every field, and only poiType can be changed afterwards.
 */
package com.zalsafen.lantevex.data.properties.agent.model;

import java.util.List;

public class PropertiesListDto {

    private List<PropertyItemListDto> properties;
    /**
     * Taken from the source's own count, not from the size of properties, so the two need not
     * match.
     */
    private int totalProperties;
    /**
     * The mapper in this codebase always builds this as -1, which is outside any valid list
     * position.
     */
    private int indexSelected;
    private String realMedia;
    private String dataLayer;
    private int poiType;

    public PropertiesListDto(List<PropertyItemListDto> properties, int totalProperties, int indexSelected, String realMedia, String dataLayer, int poiType) {
        // Stores the caller's list reference as given, with no copy, so later changes to that list
        // show up here.
        this.properties = properties;
        this.totalProperties = totalProperties;
        this.indexSelected = indexSelected;
        this.realMedia = realMedia;
        this.dataLayer = dataLayer;
        this.poiType = poiType;
    }

    public int getTotalProperties() {
        return totalProperties;
    }

    public List<PropertyItemListDto> getProperties() {
        return properties;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public String getRealMedia() {
        return realMedia;
    }

    public String getDataLayer() {
        return dataLayer;
    }

    public int getPoiType() {
        return poiType;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }
}
