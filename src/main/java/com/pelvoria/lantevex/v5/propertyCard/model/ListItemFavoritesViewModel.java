/*
 * Favorites view model that adds a favorite-specific delegate on top of the base delegate and item
 * held by ListItemPropertyViewModel. Being a subclass of it, it has to be checked before the
 * general property type in the factory.
 */
package com.pelvoria.lantevex.v5.propertyCard.model;

import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;
import com.pelvoria.lantevex.v5.propertyCard.PropertyFavoriteCardViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;

public class ListItemFavoritesViewModel extends ListItemPropertyViewModel<ListItemFavorite> {

    /**
     * Kept here rather than passed to the superclass, and read back through
     * getCardFavoriteDelegate.
     */
    private PropertyFavoriteCardViewHolder.CardFavoriteDelegate cardFavoriteDelegate;

    public ListItemFavoritesViewModel(PropertyViewHolder.CardBaseDelegate cardBaseDelegate, ListItemFavorite listItemFavorite, PropertyFavoriteCardViewHolder.CardFavoriteDelegate cardFavoriteDelegate) {
        super(cardBaseDelegate, listItemFavorite);
        this.cardFavoriteDelegate = cardFavoriteDelegate;
    }

    public PropertyFavoriteCardViewHolder.CardFavoriteDelegate getCardFavoriteDelegate() {
        return this.cardFavoriteDelegate;
    }

}
