/*
 * View model holding the mapped favorite items, their total and the selected index, built once per
 * favorites fetch.
 */
package com.pelvoria.lantevex.v5.favorites.list.models;

import java.util.List;

public class PropertiesFavoritesView {

    private List<ListItemFavorite> properties;
    private int totalProperties;
    private int indexSelected;

    /**
     * The list is stored as given, not copied, so changes to it later show through getProperties.
     */
    public PropertiesFavoritesView(List<ListItemFavorite> list, int totalProperties, int indexSelected) {
        properties = list;
        this.totalProperties = totalProperties;
        this.indexSelected = indexSelected;
    }

    public int getTotalProperties() {
        return totalProperties;
    }

    public List<ListItemFavorite> getProperties() {
        return properties;
    }

    public int getIndexSelected() {
        return indexSelected;
    }
}
