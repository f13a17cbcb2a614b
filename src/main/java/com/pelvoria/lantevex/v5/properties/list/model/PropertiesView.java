/*
 * Holds one page of list items, a total count, a selected position and a real-media string, all
 * set once in the constructor and read only through getters. The list is stored by reference, so
 * later changes the caller makes to that list show through getProperties.
 */
package com.pelvoria.lantevex.v5.properties.list.model;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public class PropertiesView {

    private List<ListItemProperty> properties;
    private int totalProperties;
    private int indexSelected;
    private String realMedia;

    public PropertiesView(List<ListItemProperty> properties, int totalProperties, int indexSelected, String realMedia){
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
