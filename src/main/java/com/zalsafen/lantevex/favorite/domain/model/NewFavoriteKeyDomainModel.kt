/*
 * Key for a new favorite: the property key plus a promotion id.
 */
package com.zalsafen.lantevex.favorite.domain.model

import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

data class NewFavoriteKeyDomainModel(
        val propertyKeyDomainModel: PropertyKeyDomainModel,
        val promotionId: String
) {
    companion object
}
