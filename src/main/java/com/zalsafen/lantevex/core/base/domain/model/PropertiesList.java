/*
 * Groups a page of property rows with the overall total, a selected index and a media string, all
 * fixed at construction with getters only.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import java.util.List;

public class PropertiesList {

    private List<ListItemProperty> properties;
    private int totalProperties;
    private int indexSelected;
    private String realMedia;

    /**
     * The list reference is stored as passed, so later changes to it by the caller show up here.
     */
    public PropertiesList(List<ListItemProperty> properties, int totalProperties, int indexSelected, String realMedia) {
        this.properties = properties;
        this.totalProperties = totalProperties;
        this.indexSelected = indexSelected;
        this.realMedia = realMedia;
    }

    public int getTotalProperties() {
        return totalProperties;
    }

    public List<ListItemProperty> getProperties() {
        return properties;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public String getRealMedia() {
        return realMedia;
    }
}
