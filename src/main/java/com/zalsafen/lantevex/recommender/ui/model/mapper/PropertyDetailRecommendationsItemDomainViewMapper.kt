/*
 * Turns property domain items into recommendation card presentation models for the detail screen,
 * one per item, keeping each item's list index as its layout position. A mini-card view model from
 * PropertyMiniCardDomainViewMapper supplies the photo, price text, favourite icon track and
 * contact bar. The carousel badges, price-drop text, date label, title, features line and tags
 * come straight from the domain item. The contact bar is re-targeted to the recommended-card
 * display, the favourite icon is rebuilt from the item's favourite ad, and the share icon comes
 * from PropertyIconShareViewMapper.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.fenlelia.lantevex.base.domain.enums.FloorType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.isLowerPrice
import com.fenlelia.lantevex.base.domain.enums.isOpportunity
import com.fenlelia.lantevex.base.domain.enums.isTop
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.properties.common.domain.model.DynamicFeatureDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.ParkingType
import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemFeaturesDomainModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyMiniCardDomainViewMapper
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

import java.util.Locale

class PropertyDetailRecommendationsItemDomainViewMapper(
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val stringProvider: StringProvider,
    private val dateMapper: DateMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
) {

    fun mapNewCards(
        properties: List<PropertyItemDomainModel>,
    ): List<PropertyRecommendationItemPresentationModel> {
        // The zero-based index becomes layoutPosition, so three properties get positions 0, 1 and
        // 2, and an empty list gives an empty result.
        return properties.mapIndexed { index, property ->
            this.mapToRecommendationItemUiModel(property, index)
        }
    }

    private fun mapToRecommendationItemUiModel(
        property: PropertyItemDomainModel,
        index: Int,
    ): PropertyRecommendationItemPresentationModel {
        // The mini-card is mapped for the detail page, and its photo, price description, favourite
        // icon track and contact bar are reused below.
        val viewModel = propertyMiniCardDomainViewMapper.map(
            property,
            fromPage = ContactPageType.Detail
        )
        // Only NEW_HOUSING counts as a new home, and this flag drives both the carousel's new-home
        // badge and the bold title prefix.
        val isDetailRealEstateModule = property.purchaseType == PurchaseType.NEW_HOUSING

        // The carousel gets a one-photo list. Both new-home states need a non-blank delivery date
        // and differ only by isCompleted, so with no promotion details, a blank date or a null
        // isCompleted both are false. Top and opportunity badges are forced off when the item has
        // an online guided tour.
        val carouselPhotosPagerUiModel = CarrouselPhotosPagerUiModel(
            photosUrlList = listOf(viewModel.photo),
            hasTourVirtual = property.multimedia.hasVirtualTour,
            hasVideo = property.multimedia.hasVideo,
            hasBuildingPlan = property.hasDescriptionPlan,
            isNewHome = isDetailRealEstateModule,
            newHomeFinished = property.promotionDetails?.deliveryDate?.isNullOrBlank() == false && property.promotionDetails?.isCompleted == true,
            newHomeInProgress = property.promotionDetails?.deliveryDate?.isNullOrBlank() == false && property.promotionDetails?.isCompleted == false,
            isViewed = property.isViewed,
            isTop = if (!property.hasOnlineGuidedTour) property.products.isTop() else false,
            isOpportunity = if (!property.hasOnlineGuidedTour) property.products.isOpportunity() else false
        )

        // Only items whose products include the lower-price one get price-drop text: diffPrice if
        // non-blank, else the generic dropped label.
        val priceDrop = if (property.products.isLowerPrice()) {
            property.price.diffPrice.ifBlank {
                stringProvider.getString(R.string.has_dropped)
            }
        } else {
            null
        }

        // A novelty item shows the novelty label instead of a date, with a lowercase first letter
        // title-cased in the default locale.
        val formattedPublishDate = if (property.isNovelty) {
            stringProvider.getString(
                R.string.novelty,
            ).replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        } else {
            dateMapper.getFormatDateList(property.listDate)
        }

        // The new-construction label and its " · " separator are both inside the bold span, and
        // only the title after them is plain.
        val finalTitle = buildAnnotatedString {
            if (isDetailRealEstateModule) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("${stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction)} · ")
                }
            }
            append(property.title)
        }

        // The agency logo is used only when hasLogoOnGrid is set, and it can still be null without
        // an agency. relativePublicationDate is always null, and each tag is set when its value is
        // in dynamicFeatures.
        val cardUiModel = PropertyRecommendedCardUiModel(
            photosCarrousel = carouselPhotosPagerUiModel,
            priceDescription = viewModel.priceDescription,
            droppedPriceAmount = priceDrop,
            date = property.listDate,
            dateLabel = formattedPublishDate,
            location = finalTitle,
            location2 = property.locationDescription,
            extras = mapExtras(property),
            isFavorite = property.favoriteAd != null,
            brandingLogo = if (property.hasLogoOnGrid) property.agency?.logo else null,
            relativePublicationDate = null,
            hasOccupiedTag = property.dynamicFeatures.contains(DynamicFeatureDomainModel.OCCUPIED),
            hasTemporaryRentTag = property.dynamicFeatures.contains(DynamicFeatureDomainModel.TEMPORARY_RENT),
            hasBareOwnershipTag = property.dynamicFeatures.contains(DynamicFeatureDomainModel.BARE_OWNERSHIP),
        )

        // Both branches build the same key and mapped track, and only the selected state also
        // carries the favourite ad's id. The !! is reached only inside the branch where favoriteAd
        // was checked non-null.
        val newIconFavorite = if (property.favoriteAd != null) {
            val key = PropertyKeyPresentationModel(
                propertyId = property.propertyKey.propertyId,
                offerType = property.propertyKey.offerType
            )
            val track = favoriteIconEventTrackingMapper.map(viewModel.iconFavorite.favoriteIconTrack)
            val promotionId = property.promotionId
            val favoriteId = property.favoriteAd!!.id

            FavoriteIconPresentationModel.Selected(
                key,
                track,
                false,
                promotionId,
                favoriteId
            )
        } else {
            val key = PropertyKeyPresentationModel(
                propertyId = property.propertyKey.propertyId,
                offerType = property.propertyKey.offerType
            )
            val track = favoriteIconEventTrackingMapper.map(viewModel.iconFavorite.favoriteIconTrack)
            val promotionId = property.promotionId
            FavoriteIconPresentationModel.UnSelected(key, track, false, promotionId)
        }
        // Each variant gets the recommended-card display type, and only phone-and-message also
        // moves its contact track to the similar-ads recommender position.
        val contactBarUiModel = when (viewModel.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> {
                viewModel.contactBar.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }

            is ContactBarPresentationModel.Message -> {
                viewModel.contactBar.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }

            is ContactBarPresentationModel.PhoneAndMessage -> {
                viewModel.contactBar.let {
                    it.copy(
                        displayType = ContactBarDisplayType.RecommendedCard,
                        contactTrack = it.contactTrack.copy(
                            position = RecommenderPosition.SIMILAR_ADS.position
                        )
                    )
                }
            }
        }

        val newShareUiModel = propertyIconShareViewMapper.mapFromList(property)

        // iconFavorite passes the mini-card's icon through unchanged, while
        // favoriteIconPresentationModel carries the rebuilt one.
        return PropertyRecommendationItemPresentationModel(
            cardUiModel = cardUiModel,
            iconFavorite = viewModel.iconFavorite,
            contactBar = contactBarUiModel,
            iconShare = newShareUiModel,
            favoriteIconPresentationModel = newIconFavorite,
            layoutPosition = index,
            propertyKeyPresentationModel = PropertyKeyPresentationModel(
                propertyId = property.propertyKey.propertyId,
                offerType = property.propertyKey.offerType
            ),
        )
    }

    private fun mapExtras(
        property: PropertyItemDomainModel,
    ): String {
        val floorDescription = property.floor.description

        // A single form is shown when lift or parking is the only one of floor, lift and parking
        // present. The general form is shown when it is combined with another.
        val parking = stringProvider.getString(R.string.property_item_feature_parking)
        val oneParking = stringProvider.getString(R.string.property_item_feature_single_parking)
        val lift = stringProvider.getString(R.string.property_item_feature_lift)
        val oneLift = stringProvider.getString(R.string.property_item_feature_single_lift)

        // Null parts are dropped before joining, so 3 rooms, 0 baths and a surface of 90 give two
        // parts and one separator.
        val rawExtras = listOfNotNull(
            formattedRooms(property),
            formattedBaths(property),
            formattedSurface(property),
        ).joinToString(" · ")

        // This decodes the "&sup2;" entity from formattedSurface, so 90 becomes "90 m²". Only the
        // rooms, baths and surface part is HTML-decoded.
        val extras = rawExtras.fromHtmlCompat()

        // Each predicate fixes all three facts, so at most one matches and the order of the
        // branches does not change the result. With floor, lift and parking all present, only
        // floor and lift are shown. With none of them, the suffix is empty.
        val extrasParking = when {
            hasFloorButNoNoLiftAndNoParking(property.features, property.floor) -> floorDescription

            hasLiftButNoParkingAndNoFloor(property.features, property.floor) -> oneLift

            hasParkingButNoLiftAndNoFloor(property.features, property.floor) -> oneParking

            hasFloorAndLiftButNoParking(property.features, property.floor) -> floorDescription + " · " + lift

            hasFloorAndParkingButNoLift(property.features, property.floor) -> floorDescription + " · " + parking

            hasLiftAndParkingButNoFloor(property.features, property.floor) -> lift + " · " + parking

            hasFloorAndLiftAndParking(property.features, property.floor) -> floorDescription + " · " + lift

            else -> ""
        }

        // Only the floor, lift and parking suffix is lowercased. For example, a known floor with a
        // lift and no parking appends " · ", then the lowercased floor description, " · " and the
        // lift label.
        val formattedExtraParking =
            if (extrasParking.isNotEmpty()) "$extras · ${extrasParking.lowercase()}" else extras.toString()

        return formattedExtraParking
    }

    /**
     * The count both picks the plural form and fills its format argument, and zero or less returns
     * null so the part is skipped.
     */
    private fun formattedRooms(property: PropertyItemDomainModel): String? =
        if (property.rooms > 0) {
            stringProvider.getQuantityString(
                com.zalsafen.lantevex.baseui.R.plurals.filters_description_rooms,
                property.rooms,
                property.rooms,
            )
        } else {
            null
        }

    private fun formattedBaths(property: PropertyItemDomainModel): String? =
        if (property.bathrooms > 0) {
            stringProvider.getQuantityString(
                com.zalsafen.lantevex.baseui.R.plurals.filters_description_bathrooms,
                property.bathrooms,
                property.bathrooms,
            )
        } else {
            null
        }

    /**
     * Zero or less returns null, so the surface is left out of the features line.
     */
    private fun formattedSurface(property: PropertyItemDomainModel): String? =
        if (property.surface > 0) property.surface.toString() + " m&sup2;" else null

    /**
     * Each predicate below combines three facts: the floor type is not UNDEFINED, lift is true,
     * and the parking type is not UNDEFINED. This one needs all three.
     */
    private fun hasFloorAndLiftAndParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return floor.type != FloorType.UNDEFINED && features.lift && features.parking != ParkingType.UNDEFINED
    }

    private fun hasLiftAndParkingButNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return features.lift && features.parking != ParkingType.UNDEFINED && floor.type == FloorType.UNDEFINED
    }

    private fun hasFloorAndParkingButNoLift(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return floor.type != FloorType.UNDEFINED && features.parking != ParkingType.UNDEFINED && !features.lift
    }

    private fun hasFloorAndLiftButNoParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return floor.type != FloorType.UNDEFINED && features.lift && features.parking == ParkingType.UNDEFINED
    }

    private fun hasParkingButNoLiftAndNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return features.parking != ParkingType.UNDEFINED && !features.lift && floor.type == FloorType.UNDEFINED
    }

    private fun hasFloorButNoNoLiftAndNoParking(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return floor.type != FloorType.UNDEFINED && !features.lift && features.parking == ParkingType.UNDEFINED
    }

    private fun hasLiftButNoParkingAndNoFloor(
        features: PropertyItemFeaturesDomainModel,
        floor: PropertyFloorDomainModel,
    ): Boolean {
        return features.lift && features.parking == ParkingType.UNDEFINED && floor.type == FloorType.UNDEFINED
    }

    companion object
}
