/*
 * Builds the analytics payload for a favorite action from a favorite-icon tracking model. The
 * property key supplies the property id and offer type, the category type supplies category and
 * subcategory names, and the other fields are copied or converted from the icon model.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view.model.mapper

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoriteIconEventTrackingMapper {
    /**
     * pageSource is null when publisherId is null, otherwise the id's string form. Sell type comes
     * from the purchase type through toSellType.
     */
    fun map(favoriteIcon: FavoriteIconTrackModel) =
        FavoriteEventTrackingModel(
            merchan = Merchan.Favorite(
                propertyId = favoriteIcon.propertyKey.propertyId,
                adId = favoriteIcon.realEstateAdId
            ),
            offerType = favoriteIcon.propertyKey.offerType.trackingName,
            category = favoriteIcon.categoryType.trackingName,
            subcategory = favoriteIcon.categoryType.categorySubtypeTrackingName,
            pageSource = favoriteIcon.publisherId?.toString(),
            clientType = favoriteIcon.clientType.name,
            sellType = favoriteIcon.purchaseType.toSellType(),
            formName = favoriteIcon.pageType.formName
        )
}
