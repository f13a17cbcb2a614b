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

    /**
     * Maps one recommendation to its card. The highlight label is always null and no hide flag is
     * ever set.
     */
    fun map(item: RecommendationDomainModel): PropertyRecommendedCardUiModel {
        val carrouselPhotosPagerUiModel = CarrouselPhotosPagerUiModel(
            images = item.multimedia.photosUrlList,
            hasTourVirtual = item.multimedia.hasTourVirtual,
            hasVideo = item.multimedia.hasVideo,
            hasBuildingPlan = item.multimedia.hasBuildingPlan,
            isNewConstruction = item.propertyType is CategoryType.New
        )
        return PropertyRecommendedCardUiModel(
            carouselPhotosPagerUiModel = carrouselPhotosPagerUiModel,
            price = priceDescriptionMapper.map(
                price = item.transaction.price,
                type = item.transaction.type
            ),
            priceDroppedDescription = recommendationDomainDescriptionMapper.mapDroppedPriceDescription(item.transaction.priceDrop),
            creationDate = item.creationDate,
            creationDateContentDescription = item.creationDate,
            title = recommendationDomainDescriptionMapper.mapLocation(item),
            location = item.location?.level5Name?.trim().orEmpty(),
            description = recommendationDomainDescriptionMapper.mapExtras(item),
            isFavorite = item.favorite?.id != null,
            publisherLogo = item.agency?.logo,
            highlightLabel = null,
            isHideFavorites = false,
            isHideRecommendations = false,
            isHideResidential = false
        )
    }
}
