/*
 * Maps one recommendation into the card UI model. Photo and media flags come from the item's
 * multimedia, and price text comes from PriceDescriptionMapper. Location, extras and price-drop
 * text come from the description mapper that also feeds the share text. Some fields are fixed for
 * every recommendation card.
 */
package com.fenlelia.lantevex.recommendations.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.properties.presentation.mapper.PriceDescriptionMapper
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.recommendations.domain.model.RecommendationDomainModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel

class RecommendationsDomainCardUiMapper(
    private val priceDescriptionMapper: PriceDescriptionMapper,
    private val recommendationDomainDescriptionMapper: RecommendationDomainDescriptionMapper
) {

    fun map(item: RecommendationDomainModel): PropertyRecommendedCardUiModel {
        // isNewHome is true only when the property type is the CategoryType.New variant.
        val carrouselPhotosPagerUiModel = CarrouselPhotosPagerUiModel(
            photosUrlList = item.multimedia.getPhotosUrlList(),
            hasTourVirtual = item.multimedia.getHasTourVirtual(),
            hasVideo = item.multimedia.getHasVideo(),
            hasBuildingPlan = item.multimedia.getHasBuildingPlan(),
            isNewHome = item.propertyType is CategoryType.New
        )
        // date and dateLabel both receive creationDate. The card counts as a favorite only when a
        // favorite id is present. relativePublicationDate is always null and the three tag flags
        // are always false.
        return PropertyRecommendedCardUiModel(
            photosCarrousel = carrouselPhotosPagerUiModel,
            priceDescription = priceDescriptionMapper.map(
                price = item.transaction.price,
                offerType = item.transaction.type
            ),
            droppedPriceAmount = recommendationDomainDescriptionMapper.mapDroppedPriceDescription(item.transaction.priceDrop),
            date = item.creationDate,
            dateLabel = item.creationDate,
            location = recommendationDomainDescriptionMapper.mapLocation(item),
            location2 = item.location?.level5Name?.trim().orEmpty(),
            extras = recommendationDomainDescriptionMapper.mapExtras(item),
            isFavorite = item.favorite?.id != null,
            brandingLogo = item.agency?.logo,
            relativePublicationDate = null,
            hasOccupiedTag = false,
            hasTemporaryRentTag = false,
            hasBareOwnershipTag = false
        )
    }
}
