/*
 * Implements ListFavoritesView with empty bodies, so a caller can hold it in place of a real
 * screen and call any of the five callbacks, with any arguments including null, with no effect.
 */
package com.pelvoria.lantevex.v5.favorites.list.view.base;

import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;

import java.util.List;

public class ListFavoritesNullView implements ListFavoritesView {
    @Override
    public void zeroResults() {}

    @Override
    public void showError() {}

    @Override
    public void showNetworkConnectionError() {}

    @Override
    public void userNoLogged() {}

    @Override
    public void addFavorites(List<ListItemFavorite> properties, int totalProperties, int indexSelected) {}
}
