/*
 * No-op view for favorite status callbacks; calling either method has no effect.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.base;

public class IconFavoriteViewNull implements IconFavoriteView {
    @Override
    public void changeStatusFavorite(boolean isFavorite) {

    }

    @Override
    public void errorToChangeStatusFavorite() {

    }
}
