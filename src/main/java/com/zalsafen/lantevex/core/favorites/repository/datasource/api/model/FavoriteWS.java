package com.zalsafen.lantevex.core.favorites.repository.datasource.api.model;

import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

/** A saved ad in the old web service's favourites answer: the ad's list item and its favourite id. */
public class FavoriteWS extends PropertyItemListWS {

    private String FavoriteId;

    public String getFavoriteId() {
        return FavoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        FavoriteId = favoriteId;
    }
}
