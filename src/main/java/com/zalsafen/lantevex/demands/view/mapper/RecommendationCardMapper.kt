/*
 * Turns property list items into recommended-card presentation models, each holding the card UI
 * model, contact bar, share icon, favorite button models, layout position and property key.
 * mapPropertyItems handles a mixed list and mapAdjacent handles a PropertiesPresentationModel, and
 * both hand each item to one of two private builders. The two builders follow the same steps:
 * carousel flags, price, date label, styled location, description, contact bar and favorite icon.
 * They differ only in where the occupied, temporary-rent and bare-ownership tags come from, and in
 * whether the phone contact tracking position is rewritten.
 */
package com.zalsafen.lantevex.demands.view.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.properties.ui.components.model.DynamicFeatureUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Keeps no mutable state of its own, only the three injected collaborators: localized strings,
 * favorite tracking mapping and list date formatting. Calls can therefore come in any order and
 * repeat without affecting each other.
 */
class RecommendationCardMapper(
    private val stringProvider: StringProvider,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val dateMapper: DateMapper
) {

    /**
     * Keeps input order and drops every item that the when maps to null. An empty list, or one
     * holding only Discarded and PropertyCard* models, returns an empty list. Example: [Basic,
     * Discarded, Adjacent] yields two models, first the Basic item's wrapped property, then the
     * Adjacent item.
     */
    fun mapPropertyItems(items: List<ItemPresentationModel>): List<PropertyRecommendationItemPresentationModel> {
        val mappedItems = mutableListOf<PropertyRecommendationItemPresentationModel>()

        // Advanced, Basic, Premium and SuperTop are unwrapped to their inner property and sent
        // through the same builder as a plain Property, so the wrapper type adds nothing to the
        // resulting card.
        items.forEach { item ->
            val mappedItem = when (item) {
                is ItemPresentationModel.Property -> mapPropertyItem(item)
                is ItemPresentationModel.Adjacent -> mapPropertyAdjacentItem(item)
                is ItemPresentationModel.Advanced -> mapPropertyItem(item.property)
                is ItemPresentationModel.Basic -> mapPropertyItem(item.property)
                is ItemPresentationModel.Premium -> mapPropertyItem(item.property)
                is ItemPresentationModel.SuperTop -> mapPropertyItem(item.property)
                is ItemPresentationModel.Discarded,
                is PropertyCardAYCEPresentationModel,
                is PropertyCardAdvancedPresentationModel,
                is PropertyCardBasicPresentationModel,
                is PropertyCardPremiumPresentationModel,
                is PropertyCardRecommendationPresentationModel,
                is PropertyCardDiscardedPresentationModel,
                is PropertyCardSuperTopPresentationModel -> null
            }

            // A null result marks an item type this mapper skips.
            if (mappedItem != null) {
                mappedItems.add(mappedItem)
            }
        }

        return mappedItems
    }

    /**
     * Used by both mapPropertyItems and mapAdjacent. Dynamic-feature tags are not read here, and
     * the PhoneAndMessage contact track keeps its own position, unlike in mapPropertyItem.
     */
    private fun mapPropertyAdjacentItem(property: ItemPresentationModel.Adjacent): PropertyRecommendationItemPresentationModel {
        // Null labels count as having no Development label. This one flag drives both the
        // carousel's isNewHome and the bold location prefix.
        val isNewConstruction = property.products.labels?.any { it == ProductsViewModel.Label.Development } ?: false

        // Only MediaUrl.Image entries become photo URLs, in list order, and every other media kind
        // is dropped. newHomeFinished and newHomeInProgress are read from propertyDevelopmentState
        // alone, so either can be true while isNewHome is false.
        val carouselModel = CarrouselPhotosPagerUiModel(
            photosUrlList = property.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url },
            hasTourVirtual = property.is3dTagVisible,
            hasVideo = property.isVideoTagVisible,
            hasBuildingPlan = property.hasDescriptionPlan,
            isNewHome = isNewConstruction,
            newHomeFinished = property.propertyDevelopmentState == PropertyDevelopmentState.Completed,
            newHomeInProgress = property.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
            isViewed = property.isViewed,
            isTop = property.products.labels?.any { it == ProductsViewModel.Label.Top } ?: false,
            isOpportunity = property.products.labels?.any { it == ProductsViewModel.Label.Opportunity } ?: false
        )

        // The dropped price is passed only when showLowPriceIndicator is set. Otherwise it is
        // null, even if droppedPriceText holds a value.
        val prevPrice = if (property.priceViewModel.showLowPriceIndicator) property.priceViewModel.droppedPriceText else null
        val listDate = property.listDate
        // A Novelty label replaces the formatted date with the localized novelty string. The
        // comparison with true sends null labels to the date formatter, and the raw listDate is
        // passed to the card either way.
        val listDateText =
            if (property.products.labels?.any { it == ProductsViewModel.Label.Novelty } == true) {
                stringProvider.getString(R.string.novelty)
            } else {
                dateMapper.getFormatDateList(property.listDate)
            }
        // With a Development label and location "Centro", the result is the localized
        // new-construction text plus " · " in bold, followed by "Centro" in the default style.
        // Without the label it is just "Centro".
        val location = buildAnnotatedString {
            if (isNewConstruction) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(
                        stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · "
                    )
                }
            }
            append(property.location)
        }
        val location2 = property.location2
        // The HTML description is converted to plain text, and the features description is
        // appended directly after it with no separator in between.
        val description = property.info.description.fromHtmlCompat().toString() + property.features.description
        val isFavorite = property.favoriteIcon.isSelected
        // The branding logo reaches the card only when hasLogoOnGrid is set, and is null
        // otherwise.
        val logo = if (property.hasLogoOnGrid) property.brandingLogo else null

        // isOccupied, isTemporaryRent and isBareOwnership are always false for adjacent items,
        // while mapPropertyItem reads them from dynamicFeatureUiModel. relativePublicationDate is null
        // in both.
        val propertyRecommendedCardUiModel = PropertyRecommendedCardUiModel(
            photosCarrousel = carouselModel,
            priceDescription = property.priceViewModel.priceDescription,
            droppedPriceAmount = prevPrice,
            date = listDate,
            dateLabel = listDateText,
            location = location,
            location2 = location2,
            extras = description,
            isFavorite = isFavorite,
            brandingLogo = logo,
            relativePublicationDate = null,
            hasOccupiedTag = false,
            hasTemporaryRentTag = false,
            hasBareOwnershipTag = false
        )

        // Each contact bar variant is copied with displayType RecommendedCard, and its tracking
        // data stays as it is. The when has no else branch, so a new ContactBarPresentationModel
        // subtype needs its own branch here to compile.
        val contactBarModel = when (val contactBar = property.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard
            )

            is ContactBarPresentationModel.Message -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard
            )

            is ContactBarPresentationModel.PhoneAndMessage -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard
            )
        }

        // The share icon model is passed through unchanged.
        val shareIcon = property.shareIcon

        // The mapped icon follows the button's state. Only Selected carries favoriteId. Both
        // variants get fromDetail false, and their tracking is mapped from the same
        // favoriteIconTrack.
        val favoriteIcon = when (val favoriteIcon = property.favoriteIcon) {
            is FavoriteIconButtonUiModel.Selected -> FavoriteIconPresentationModel.Selected(
                propertyKey = property.propertyKey,
                fromDetail = false,
                trackingModel = favoriteIconEventTrackingMapper.map(favoriteIcon.favoriteIconTrack),
                promotionId = favoriteIcon.favoriteIconTrack.promotionId,
                favoriteId = favoriteIcon.favoriteId
            )

            is FavoriteIconButtonUiModel.UnSelected -> FavoriteIconPresentationModel.UnSelected(
                promotionId = favoriteIcon.favoriteIconTrack.promotionId,
                propertyKey = property.propertyKey,
                fromDetail = false,
                trackingModel = favoriteIconEventTrackingMapper.map(property.favoriteIcon.favoriteIconTrack),
            )

        }

        // Position and key are copied as-is, so callers can match each card back to its source
        // item.
        val propertyPosition = property.propertyPosition
        val propertyId = property.propertyKey

        // iconFavorite keeps the original button model, and favoriteIconPresentationModel holds the
        // mapped presentation model. Both come from property.favoriteIcon, so they agree on
        // whether the item is selected.
        return PropertyRecommendationItemPresentationModel(
            cardUiModel = propertyRecommendedCardUiModel,
            iconFavorite = property.favoriteIcon,
            contactBar = contactBarModel,
            iconShare = shareIcon,
            favoriteIconPresentationModel = favoriteIcon,
            layoutPosition = propertyPosition,
            propertyKeyPresentationModel = propertyId
        )
    }

    /**
     * Builds the card for a Property, either plain or unwrapped from a tier wrapper. Every step up
     * to the card model matches mapPropertyAdjacentItem, including the label-driven flags, price,
     * date label, location and description.
     */
    private fun mapPropertyItem(property: ItemPresentationModel.Property): PropertyRecommendationItemPresentationModel {
        // Null labels count as having no Development label, and this flag drives both isNewHome
        // and the bold location prefix.
        val isNewConstruction = property.products.labels?.any { it == ProductsViewModel.Label.Development } ?: false

        val carouselModel = CarrouselPhotosPagerUiModel(
            photosUrlList = property.mediaList.filterIsInstance<MediaUrl.Image>().map { it.url },
            hasTourVirtual = property.is3dTagVisible,
            hasVideo = property.isVideoTagVisible,
            hasBuildingPlan = property.hasDescriptionPlan,
            isNewHome = isNewConstruction,
            newHomeFinished = property.propertyDevelopmentState == PropertyDevelopmentState.Completed,
            newHomeInProgress = property.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
            isViewed = property.isViewed,
            isTop = property.products.labels?.any { it == ProductsViewModel.Label.Top } ?: false,
            isOpportunity = property.products.labels?.any { it == ProductsViewModel.Label.Opportunity } ?: false
        )

        val prevPrice = if (property.priceViewModel.showLowPriceIndicator) property.priceViewModel.droppedPriceText else null
        val listDate = property.listDate
        // As for adjacent items: the Novelty label wins over the formatted date, and null labels
        // fall through to dateMapper.
        val listDateText =
            if (property.products.labels?.any { it == ProductsViewModel.Label.Novelty } == true) {
                stringProvider.getString(R.string.novelty)
            } else {
                dateMapper.getFormatDateList(property.listDate)
            }
        val location = buildAnnotatedString {
            if (isNewConstruction) {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(
                        stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · "
                    )
                }
            }
            append(property.location)
        }
        val location2 = property.location2
        // The plain-text description and the features text are joined with no separator.
        val description = property.info.description.fromHtmlCompat().toString() + property.features.description
        val isFavorite = property.favoriteIcon.isSelected
        val logo = if (property.hasLogoOnGrid) property.brandingLogo else null

        // The three tags come from membership in dynamicFeatureUiModel. When the collection lacks
        // an entry, that tag is false, and an empty collection makes all three false.
        val propertyRecommendedCardUiModel = PropertyRecommendedCardUiModel(
            photosCarrousel = carouselModel,
            priceDescription = property.priceViewModel.priceDescription,
            droppedPriceAmount = prevPrice,
            date = listDate,
            dateLabel = listDateText,
            location = location,
            location2 = location2,
            extras = description,
            isFavorite = isFavorite,
            brandingLogo = logo,
            relativePublicationDate = null,
            hasOccupiedTag = property.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.OCCUPIED),
            hasTemporaryRentTag = property.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.TEMPORARY_RENT),
            hasBareOwnershipTag = property.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
        )

        // Only PhoneAndMessage also gets its contactTrack copied with position set to
        // SIMILAR_ADS_AFTER_CONTACT.position. ExternalUrl and Message change only displayType.
        val contactBarModel = when (val contactBar = property.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard
            )

            is ContactBarPresentationModel.Message -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard
            )

            is ContactBarPresentationModel.PhoneAndMessage -> contactBar.copy(
                displayType = ContactBarDisplayType.RecommendedCard,
                contactTrack = contactBar.contactTrack.copy(position = RecommenderPosition.SIMILAR_ADS_AFTER_CONTACT.position)
            )
        }

        // This is the unmapped button model. The when below reuses the name for the same value
        // while building the presentation model.
        val favoriteIcon = property.favoriteIcon
        val shareIcon = property.shareIcon

        // Selected carries favoriteId and UnSelected does not. Both set fromDetail to false and
        // map their tracking from the button's favoriteIconTrack.
        val shareFavoriteIcon = when (val favoriteIcon = property.favoriteIcon) {
            is FavoriteIconButtonUiModel.Selected -> FavoriteIconPresentationModel.Selected(
                propertyKey = property.propertyKey,
                fromDetail = false,
                trackingModel = favoriteIconEventTrackingMapper.map(favoriteIcon.favoriteIconTrack),
                promotionId = favoriteIcon.favoriteIconTrack.promotionId,
                favoriteId = favoriteIcon.favoriteId
            )

            is FavoriteIconButtonUiModel.UnSelected -> FavoriteIconPresentationModel.UnSelected(
                promotionId = favoriteIcon.favoriteIconTrack.promotionId,
                propertyKey = property.propertyKey,
                fromDetail = false,
                trackingModel = favoriteIconEventTrackingMapper.map(property.favoriteIcon.favoriteIconTrack),
            )

        }

        val propertyPosition = property.propertyPosition
        val propertyId = property.propertyKey

        // iconFavorite is the unmapped button model, and favoriteIconPresentationModel is its mapped
        // counterpart built above.
        return PropertyRecommendationItemPresentationModel(
            cardUiModel = propertyRecommendedCardUiModel,
            iconFavorite = favoriteIcon,
            contactBar = contactBarModel,
            iconShare = shareIcon,
            favoriteIconPresentationModel = shareFavoriteIcon,
            layoutPosition = propertyPosition,
            propertyKeyPresentationModel = propertyId
        )
    }

    /**
     * Reads adjacentProperties, drops every entry that is not Adjacent, and maps the rest in
     * order. An empty or all-filtered list returns an empty list, and other item types are never
     * routed to mapPropertyItem from here.
     */
    fun mapAdjacent(properties: PropertiesPresentationModel): List<PropertyRecommendationItemPresentationModel> {
        return properties.adjacentProperties
            .filterIsInstance<ItemPresentationModel.Adjacent>()
            .map { mapPropertyAdjacentItem(it) }
    }

}
