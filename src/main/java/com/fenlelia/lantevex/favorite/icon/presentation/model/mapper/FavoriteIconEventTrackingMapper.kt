/*
 * Turns a FavoriteIconTrackModel into a FavoriteEventTrackingModel by copying or renaming its
 * fields: enum-like values become their tracking names, the purchase type goes through toSellType,
 * and the page type supplies both formName and pageType. It holds no state, so one instance can
 * serve every mapping call.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Marked deprecated, yet FavoriteUiButtonToPresentationMapper still takes it as a dependency and
 * calls map for every button it converts.
 */
@Deprecated("")
class FavoriteIconEventTrackingMapper {

    /**
     * Builds the favorite tracking event from the icon's track data. The channel is always
     * Channel.ADS, whatever the input. A missing adPublisherId stays null instead of becoming
     * text.
     */
    fun map(
        favoriteIcon: FavoriteIconTrackModel
    ): FavoriteEventTrackingModel =
        FavoriteEventTrackingModel(
            merchan = Merchan.Favorite(
                propertyId = favoriteIcon.propertyKey.propertyId,
                realEstateAdId = favoriteIcon.realEstateAdId,
                packType = favoriteIcon.packType
            ),
            offerType = favoriteIcon.propertyKey.offerType.trackingName,
            category = favoriteIcon.categoryType.trackingName,
            categorySubtype = favoriteIcon.categoryType.categorySubtypeTrackingName,
            adPublisherId = favoriteIcon.adPublisherId?.toString(),
            adPublisherType = favoriteIcon.clientType.name,
            sellType = favoriteIcon.purchaseType.toSellType(),
            formName = favoriteIcon.pageType.formName,
            pageType = favoriteIcon.pageType.pageType,
            price = favoriteIcon.price,
            city = favoriteIcon.city,
            regionLevel2 = favoriteIcon.regionLevel2,
            publisherId = favoriteIcon.publisherId,
            channel = Channel.ADS,
            position = favoriteIcon.position
        )

}
