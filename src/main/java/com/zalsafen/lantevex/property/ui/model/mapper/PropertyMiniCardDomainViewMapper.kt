/*
 * Builds the compact card shown for a recommended property. map collects the photo, title, price
 * text, a characteristics line, the favorite button and a contact bar from one list item. The
 * contact bar is built by a separate mapper, which also receives the calling page. The favorite
 * button always carries a tracking model with the detail recommendation page type and the
 * similar-ads position. It is selected or unselected depending on whether the item has a favorite
 * ad.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyMiniCardViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.recommender.ui.model.mapper.PropertyMiniCardContactBarDomainViewMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class PropertyMiniCardDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val stringProvider: StringProvider,
    private val propertyMiniCardContactBarDomainViewMapper: PropertyMiniCardContactBarDomainViewMapper
) {

    fun map(item: PropertyItemDomainModel, fromPage: ContactPageType): PropertyMiniCardViewModel {
        // Each characteristic is null when its count is zero or negative, and listOfNotNull drops
        // it. For example, 3 rooms, 0 bathrooms and 90 surface gives two parts joined by the
        // middle-dot separator.
        val characteristics = listOfNotNull(
            formattedRooms(item),
            formattedBaths(item),
            formattedSurface(item)
        )

        return PropertyMiniCardViewModel(
            photo = item.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.LARGE_LEGACY)
                .ifEmpty { item.photo.orEmpty() },
            title = item.title,
            priceDescription = item.price.priceDescription,
            infoDescription = characteristics.joinToString(" \u00b7 "),
            iconFavorite = buildIconFavoriteViewModel(item),
            contactBar = propertyMiniCardContactBarDomainViewMapper.map(item, fromPage),
            adId = item.propertyKey.propertyId
        )
    }

    /**
     * Both button states share the same key and tracking model. Only Selected carries the favorite
     * id.
     */
    private fun buildIconFavoriteViewModel(item: PropertyItemDomainModel): FavoriteIconButtonUiModel {
        val propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(item.propertyKey)
        val trackingModel = FavoriteIconTrackModel(
            propertyKey = propertyKeyPresentationModel,
            promotionId = item.promotionId,
            pageType = PropertyPageType.DetailRecommendation,
            categoryType = item.categoryType,
            adPublisherId = item.tracking.adPublisherId,
            purchaseType = item.purchaseType,
            realEstateAdId = item.tracking.realEstateAdId,
            clientType = item.clientType,
            price = item.price.price,
            city = item.tracking.city.trackingName,
            regionLevel2 = if (item.isFavorite) null else item.tracking.province.name,
            publisherId = item.tracking.publisherId,
            packType = item.tracking.packType,
            position = RecommenderPosition.SIMILAR_ADS.position
        )

        // A non-null favoriteAd yields Selected with its id. Otherwise the result is UnSelected.
        return item.favoriteAd?.let { favoriteAd ->
            FavoriteIconButtonUiModel.Selected(
                propertyKey = propertyKeyPresentationModel,
                favoriteIconTrack = trackingModel,
                favoriteId = favoriteAd.id
            )
        } ?: FavoriteIconButtonUiModel.UnSelected(
            propertyKey = propertyKeyPresentationModel,
            favoriteIconTrack = trackingModel
        )
    }

    private fun formattedRooms(item: PropertyItemDomainModel): String? {
        if (item.rooms <= 0) return null
        // The room count is passed both as the plural quantity and as the format argument.
        return stringProvider.getQuantityString(R.plurals.filters_description_rooms, item.rooms, item.rooms)
    }

    private fun formattedBaths(item: PropertyItemDomainModel): String? {
        if (item.bathrooms <= 0) return null
        return stringProvider.getQuantityString(R.plurals.filters_description_bathrooms, item.bathrooms, item.bathrooms)
    }

    private fun formattedSurface(item: PropertyItemDomainModel): String? {
        if (item.surface <= 0) return null
        // The surface is written as an integer followed by the unit suffix exactly as it appears
        // here.
        return "${item.surface} m&sup2;"
    }

    companion object
}
