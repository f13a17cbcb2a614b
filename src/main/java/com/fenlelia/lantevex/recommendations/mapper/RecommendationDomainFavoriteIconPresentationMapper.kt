/*
 * Builds the favorite icon for a recommendation card, choosing Selected when the item already has
 * a favorite id and UnSelected otherwise. Both states carry the same property key, promotion id,
 * detail flag and a freshly built tracking event, so they differ only in the favorite id. The
 * tracking event fixes the form, channel and position to the similar-ads recommender. It takes the
 * page type from the caller.
 */
package com.fenlelia.lantevex.recommendations.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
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

    fun mapFavoriteIcon(item: RecommendationDomainModel, favoritePageType: PageType): FavoriteIconPresentationModel {
        // Only the id decides the state: a favorite object whose id is null still yields
        // UnSelected.
        val favoriteId = item.favorite?.id
        return if (favoriteId != null) {
            // fromDetail is true only for PageType.DETAIL. A missing promotion id defaults to "0"
            // here, whereas the contact bar mapper uses an empty string.
            FavoriteIconPresentationModel.Selected(
                propertyKey = PropertyKeyPresentationModel(
                    item.propertyId ?: "",
                    item.transaction.type
                ),
                trackingModel = buildFavoriteTrackingModel(item, favoritePageType),
                fromDetail = favoritePageType == PageType.DETAIL,
                promotionId = item.promotionId ?: "0",
                favoriteId = favoriteId
            )
        } else {
            FavoriteIconPresentationModel.UnSelected(
                propertyKey = PropertyKeyPresentationModel(
                    item.propertyId ?: "",
                    item.transaction.type
                ),
                trackingModel = buildFavoriteTrackingModel(item, favoritePageType),
                fromDetail = favoritePageType == PageType.DETAIL,
                promotionId = item.promotionId ?: "0"
            )
        }
    }

    /**
     * adPublisherType is PROFESSIONAL whenever an agency id is present, even a blank one. Price
     * goes through toIntOrDefault, so a null price gives that function's default. The city field
     * takes level2Name, and regionLevel2 stays null.
     */
    private fun buildFavoriteTrackingModel(
        item: RecommendationDomainModel,
        favoritePageType: PageType
    ) = FavoriteEventTrackingModel(
        merchan = Merchan.Favorite(item.propertyId ?: "", item.realEstateAdId, PackType.NoPack),
        offerType = item.transaction.type.trackingName,
        category = item.propertyType.trackingName,
        categorySubtype = item.propertySubtype.trackingName,
        adPublisherId = item.agency?.id,
        adPublisherType = if (item.agency?.id != null) "PROFESSIONAL" else "PRIVATE",
        sellType = if (item.propertyType is CategoryType.New) SellType.NEW_CONSTRUCTION
        else SellType.SECOND_HAND,
        formName = FormName.CARD_DETAIL,
        pageType = favoritePageType,
        price = item.transaction.price.toIntOrDefault(),
        city = item.location?.level2Name ?: "",
        regionLevel2 = null,
        publisherId = item.agency?.publisherId,
        channel = Channel.ADS,
        position = RecommenderPosition.SIMILAR_ADS.position
    )
}
