/*
 * Callbacks a favorites screen gets: no results, a general or network error, no logged user, or
 * favorites with a total and a selected index.
 */
package com.pelvoria.lantevex.v5.favorites.list.view.base;

import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;

import java.util.List;

public interface ListFavoritesView {

    void zeroResults();

    void showError();

    void showNetworkConnectionError();

    void userNoLogged();

    void addFavorites(List<ListItemFavorite> properties, int totalProperties, int indexSelected);
}
