/*
 * Holds the favorites in a static list, so every instance of this class reads and writes the same
 * list.
 */
package com.zalsafen.lantevex.core.favorites.repository.datasource;

import com.zalsafen.lantevex.core.favorites.repository.datasource.api.model.FavoriteWS;

import java.util.ArrayList;
import java.util.List;

public class ListFavoriteModel {

    // Shared by all instances
    private static List<FavoriteWS> favorites = new ArrayList<>();

    public void initializeFavorites() {
        favorites.clear();
    }

    /**
     * Clears before copying, so the result replaces the old contents rather than merging with
     * them; a null argument leaves the list empty.
     */
    public void setFavorites(List<FavoriteWS> favorites) {
        initializeFavorites();
        if (favorites != null) {
            ListFavoriteModel.favorites.addAll(favorites);
        }
    }

    public List<FavoriteWS> getFavorites() {
        return favorites;
    }
}
