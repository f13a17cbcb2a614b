package com.fenlelia.lantevex.favorite.icon.presentation.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

@Deprecated("")
class FavoriteIconEventTrackingMapper {

    /**
     * Builds the favorite tracking event from the icon's track data. The channel is always
     * Channel.ADS, whatever the input. A missing adPublisherId stays null instead of becoming
     * text. Location comes from the city.
     */
    fun map(
        favoriteIcon: FavoriteIconTrackModel
    ): FavoriteEventTrackingModel =
        FavoriteEventTrackingModel(
            merchan = Merchan.Favorite(
                propertyId = favoriteIcon.propertyKey.propertyId,
                realEstateId = favoriteIcon.realEstateAdId,
                packType = favoriteIcon.packType
            ),
            trading = favoriteIcon.propertyKey.offerType.trackingName,
            category = favoriteIcon.categoryType.trackingName,
            subCategory = favoriteIcon.categoryType.categorySubtypeTrackingName,
            realEstateAdvertiserId = favoriteIcon.adPublisherId?.toString(),
            typeOfAdvertiser = favoriteIcon.clientType.name,
            sellType = favoriteIcon.purchaseType.toSellType(),
            formName = favoriteIcon.pageType.formName,
            originTileList = favoriteIcon.pageType.pageType,
            price = favoriteIcon.price,
            location = favoriteIcon.city,
            regionLevel2 = favoriteIcon.regionLevel2,
            advertiserId = favoriteIcon.publisherId,
            channel = Channel.ADS,
            position = favoriteIcon.position
        )

}
