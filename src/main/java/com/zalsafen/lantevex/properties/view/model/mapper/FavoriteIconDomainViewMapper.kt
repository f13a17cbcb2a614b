/*
 * Builds the favorite button model for one search result. It maps the item's property key once and
 * passes that same key to both the button model and the tracking model. The tracking model gathers
 * values from the property item and its tracking data. The button comes out Selected or UnSelected
 * depending on whether the item already has a favorite ad.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.properties.common.domain.model.SearchItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.getPropertyItem
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper

class FavoriteIconDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper
) {

    /**
     * The page type goes only into the tracking model's pageType and does not affect which button
     * variant is chosen.
     */
    fun map(searchItemDomainModel: SearchItemDomainModel, propertyPageType: PropertyPageType): FavoriteIconButtonUiModel {
        // Inside this with block, unqualified names such as propertyKey, promotionId, price,
        // tracking and favoriteAd resolve against the property item, not the search item; packType
        // and getFavoriteIconUiModel fetch the property item again on their own.
        return with(searchItemDomainModel.getPropertyItem()) {
            val propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyKey)
            // When the item is already a favorite, regionLevel2 is left null. position is always
            // null here.
            searchItemDomainModel.getFavoriteIconUiModel(
                propertyKeyPresentationModel,
                FavoriteIconTrackModel(
                    propertyKey = propertyKeyPresentationModel,
                    promotionId = promotionId,
                    pageType = propertyPageType,
                    categoryType = categoryType,
                    adPublisherId = tracking.adPublisherId,
                    purchaseType = purchaseType,
                    realEstateAdId = tracking.realEstateAdId,
                    clientType = clientType,
                    price = price.price,
                    city = tracking.city.trackingName,
                    regionLevel2 = if (favoriteAd != null) null else tracking.province.name,
                    publisherId = tracking.publisherId,
                    packType = searchItemDomainModel.getPropertyItem().tracking.packType,
                    position = null
                )
            )
        }
    }

    /**
     * Runs as an extension on the search item, so it reads favoriteAd from the same property item
     * that the tracking model was built from.
     */
    private fun SearchItemDomainModel.getFavoriteIconUiModel(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        iconTrack: FavoriteIconTrackModel
    ): FavoriteIconButtonUiModel {
        // A non-null favorite ad yields Selected, which carries that ad's id; otherwise the elvis
        // branch yields UnSelected with the same key and tracking data.
        return getPropertyItem().favoriteAd?.let {
            FavoriteIconButtonUiModel.Selected(propertyKeyPresentationModel, iconTrack, it.id)
        } ?: FavoriteIconButtonUiModel.UnSelected(propertyKeyPresentationModel, iconTrack)
    }
}
