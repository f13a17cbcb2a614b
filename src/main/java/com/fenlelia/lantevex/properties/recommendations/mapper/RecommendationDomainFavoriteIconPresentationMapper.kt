/*
 * Builds the favourite icon for a recommendation card and chooses the selected or unselected state
 * by whether the item already has a favourite id. Both states share the same property key, enabled
 * flag, promotion id and tracking model, so only favoriteId differs between them. The tracking
 * model describes the item for favourite events, with a fixed form, page, channel and the
 * similar-ads recommender position.
 */
package com.fenlelia.lantevex.properties.recommendations.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.recommendations.domain.model.RecommendationDomainModel
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.PackType
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class RecommendationDomainFavoriteIconPresentationMapper {

    /**
     * A missing promotionId is sent as "0" in both branches. The Selected branch is reached only
     * when favorite.id is non-null, and the later !! relies on that check.
     */
    fun mapFavoriteIcon(item: RecommendationDomainModel) : FavoriteIconPresentationModel =
        if (item.favorite?.id != null)
            FavoriteIconPresentationModel.Selected(
               propertyKey = PropertyKeyPresentationModel(
                    item.propertyId.orEmpty(),
                    item.transaction.type
                ),
                trackingModel = item.buildFavoriteTrackingModel(),
                enabled = true,
                promotionId = item.promotionId ?: "0",
                favoriteId = item.favorite?.id!!
            )
        else
            FavoriteIconPresentationModel.UnSelected(
                propertyKey = PropertyKeyPresentationModel(
                    item.propertyId.orEmpty(),
                    item.transaction.type
                ),
                trackingModel = item.buildFavoriteTrackingModel(),
                enabled = true,
                promotionId = item.promotionId ?: "0"
            )

    /**
     * Any non-null publisherId makes the advertiser PROFESSIONAL and also fills advertiserId and
     * idCompanyOrigin. New property types map to new construction and all others to second hand.
     * position is always SIMILAR_ADS, whatever the card's placement.
     */
    private fun RecommendationDomainModel.buildFavoriteTrackingModel() =
        FavoriteEventTrackingModel(
            key = Merchan.Favorite(
                adId = propertyId.orEmpty(),
                realEstateAdId = realEstateAdId,
                packType = PackType.NoPack
            ),
            typePropertyOperation = transaction.type.trackingName,
            typePropertyCategory = propertyType.trackingName,
            typePropertySubcategory = propertySubtype.trackingName,
            advertiserId = agency?.publisherId,
            typePropertyAdvertiser = if (agency?.publisherId != null)
                "PROFESSIONAL" else "PRIVATE",
            propertyDevelopment = if (propertyType is CategoryType.New)
                SellType.NEW_CONSTRUCTION else SellType.SECOND_HAND,
            newForm = FormName.CARD_DETAIL,
            pageType = PageType.DETAIL,
            price = transaction.price.toIntOrDefault(),
            millionCode = location?.level5Name.orEmpty(),
            province = location?.level2Name,
            idCompanyOrigin = agency?.publisherId,
            channel = Channel.ADS,
            position = RecommenderPosition.SIMILAR_ADS.position,
        )
}
