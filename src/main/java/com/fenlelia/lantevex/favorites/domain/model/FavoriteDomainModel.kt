/*
 * Models a favorite entry as one of two sealed cases that share a list id and property item, so
 * when expressions need only these two branches.
 */
package com.fenlelia.lantevex.favorites.domain.model

import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel

sealed class FavoriteDomainModel {
    data class Item(
        val favoriteListId: String,
        val favoriteId: String,
        val propertyItem: PropertyItemDomainModel
    ) : FavoriteDomainModel()
    /**
     * Has no favoriteId field; its nullable id sits in matchCollaboration.matchAd.
     */
    data class CollaborativeItem(
        val favoriteListId: String,
        val matchCollaboration: FavoriteMatchCollaborationDomainModel,
        val propertyItem: PropertyItemDomainModel
    ) : FavoriteDomainModel()
}
