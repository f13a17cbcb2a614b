/*
 * Models the events carried on the favorite update stream.
 */
package com.fenlelia.lantevex.favorite.icon.domain.repository

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * Each subtype forwards its own key to propertyKey, so collectors can read the key without
 * matching on the subtype.
 */
sealed class FavoriteIconUpdates(val propertyKey: PropertyKeyDomainModel) {
    data class Added(
        val propertyKeyAdded: PropertyKeyDomainModel,
        val favoriteId: String
    ) :
        FavoriteIconUpdates(propertyKeyAdded)

    data class Removed(
        val propertyKeyRemoved: PropertyKeyDomainModel,
        val favoriteId: String
    ) :
        FavoriteIconUpdates(propertyKeyRemoved)
}
