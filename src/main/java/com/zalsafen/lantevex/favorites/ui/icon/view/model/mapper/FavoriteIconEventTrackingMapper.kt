/*
 * Turns a favorite-icon track model into the event-tracking model for favorites, copying the
 * property and ad identifiers, price and city, and converting category, offer, client, purchase
 * and page fields into the values tracking expects.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoriteIconEventTrackingMapper {

    /**
     * Builds the tracking model in one pass; accountId becomes null whenever publisherId is null,
     * and the merchan entry combines the property id with the real estate ad id.
     */
    fun map(favoriteIcon: FavoriteIconTrackModel): FavoriteEventTrackingModel {
        return FavoriteEventTrackingModel(
            merchan = Merchan.Favorite(favoriteIcon.propertyKey.propertyId, favoriteIcon.realEstateAdId),
            offerType = favoriteIcon.propertyKey.offerType.trackingName,
            categoryType = favoriteIcon.categoryType.trackingName,
            categorySubType = favoriteIcon.categoryType.categorySubtypeTrackingName,
            accountId = favoriteIcon.publisherId?.toString(),
            clientType = favoriteIcon.clientType.name,
            sellType = favoriteIcon.purchaseType.toSellType(),
            formName = favoriteIcon.pageType.formName,
            departmentId = favoriteIcon.pageType.pageType,
            price = favoriteIcon.price,
            city = favoriteIcon.city
        )
    }
}
