/*
 * Converts the track model attached to a favorite icon into the analytics event for favoriting an
 * ad. The mapping copies fields one to one: type values become their tracking names, the purchase
 * type becomes a sell type, and the ad publisher id becomes a string or stays null when absent.
 * The channel is always set to ads.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

@Deprecated("")
class FavoriteIconEventTrackingMapper {
    fun map(favoriteIcon: FavoriteIconTrackModel): FavoriteEventTrackingModel {
        // Arguments are passed by position, so any change to the order of the
        // FavoriteEventTrackingModel constructor parameters must be mirrored here.
        return FavoriteEventTrackingModel(
            Merchan.Favorite(
                favoriteIcon.propertyKey.propertyId,
                favoriteIcon.realEstateAdId,
                favoriteIcon.packType
            ),
            favoriteIcon.propertyKey.offerType.trackingName,
            favoriteIcon.categoryType.trackingName,
            favoriteIcon.categoryType.categorySubtypeTrackingName,
            favoriteIcon.adPublisherId?.toString(),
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
