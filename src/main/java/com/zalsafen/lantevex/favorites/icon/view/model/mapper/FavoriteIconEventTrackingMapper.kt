/*
 * Builds the tracking event for a favorite icon from its FavoriteIconTrackModel. Most fields are
 * copied directly, and names are derived from the offer type, category, client type, purchase type
 * and page type. The channel is always ADS.
 */
package com.zalsafen.lantevex.favorites.icon.view.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoriteIconEventTrackingMapper {
    fun map(favoriteIcon: FavoriteIconTrackModel): FavoriteEventTrackingModel {
        // Arguments are positional, so their order must match FavoriteEventTrackingModel's
        // constructor. publisherId fills two of the slots.
        return FavoriteEventTrackingModel(
            Merchan.Favorite(favoriteIcon.propertyKey.propertyId, favoriteIcon.realEstateAdId, favoriteIcon.packType),
            favoriteIcon.propertyKey.offerType.trackingName,
            favoriteIcon.categoryType.trackingName,
            favoriteIcon.categoryType.categorySubtypeTrackingName,
            favoriteIcon.publisherId,
            favoriteIcon.clientType.name,
            favoriteIcon.purchaseType.toSellType(),
            favoriteIcon.pageType.formName,
            favoriteIcon.pageType.pageType,
            favoriteIcon.price,
            favoriteIcon.city,
            favoriteIcon.regionLevel2,
            favoriteIcon.publisherId,
            Channel.ADS,
            favoriteIcon.position
        )
    }
}
