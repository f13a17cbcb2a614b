/*
 * Holds the favorites list that Gson reads from the "Favorites" JSON key, and can be passed on
 * through Java serialization.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FavoritesWS implements Serializable  {


    /**
     * A fixed id keeps serialized instances readable while the field layout stays the same.
     */
    private static final long serialVersionUID = 3955755037631343759L;

    @SerializedName("Favorites")
    private List<FavoriteWS> favorites;


    public List<FavoriteWS> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<FavoriteWS> favorites) {
        this.favorites = favorites;
    }
}
