/*
 * Callbacks a view implements to reflect a favorite toggle's outcome.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base;

public interface IconFavoriteView {
    void changeStatusFavorite(boolean isFavorite);

    void errorToChangeStatusFavorite();
}
