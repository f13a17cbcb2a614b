/*
 * List item for a favorite property, adding the numeric favorite id to the base property fields.
 */
package com.pelvoria.lantevex.v5.favorites.list.models;

import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

public class ListItemFavorite extends ListItemProperty {
    private long favoriteId;

    public long getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }
}
