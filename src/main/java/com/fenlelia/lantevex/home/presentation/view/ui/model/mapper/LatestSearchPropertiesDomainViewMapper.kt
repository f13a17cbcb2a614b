/*
 * Builds the home screen's latest-search section of property cards, or a loading skeleton with the
 * same title. The public map call caps the results at eight and turns each one into a card through
 * mapToView. For each property, mapToView asks two mappers for two presentations of the same
 * property. When the item mapper yields a property-card presentation, it combines both into a
 * recommended card. Otherwise it falls back to an older mini-item shape that uses the mini card
 * alone.
 */
package com.fenlelia.lantevex.home.presentation.view.ui.model.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.home.ui.components.R
import com.fenlelia.lantevex.properties.ui.components.model.DynamicFeatureUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertyItemUiModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesHeaderDomainViewMapper
import com.zalsafen.lantevex.properties.view.model.mapper.PropertyItemDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyMiniCardViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyMiniCardDomainViewMapper
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Upper bound on cards in the section. Fewer results give fewer cards, and an empty list gives a
 * section with no items.
 */
private const val NUMBER_OF_LATEST_SEARCH_ADS = 8

/**
 * Holds only injected collaborators and no mutable state, so map and mapSkeleton can be called in
 * any order and each call returns fresh models.
 */
class LatestSearchPropertiesDomainViewMapper(
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val propertiesHeaderDomainViewMapper: PropertiesHeaderDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val stringProvider: StringProvider,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val dateMapper: DateMapper,
) {

    /**
     * Builds the loaded latest-search section from the search filter and its results. The see-more
     * button is always shown and the alert is never loading here.
     */
    fun map(
        filter: FilterDomainModel,
        properties: List<PropertyItemDomainModel>,
        isAlertEnabled: Boolean,
    ): MiniPropertiesSectionUiModel.Loaded {
        // Uses the same title as mapSkeleton, so the heading does not change when the skeleton is
        // replaced by loaded content.
        val title = mapTitle()
        // The header is built for a single property, and only its title is used for the section.
        val header = propertiesHeaderDomainViewMapper.map(
            filter = filter,
            totalProperties = 1,
        )
        // The index passed on is taken after truncation, so positions run from 0 to 7. For
        // example, a tenth result is dropped rather than given position 9.
        return MiniPropertiesSectionUiModel.Loaded(
            title = title,
            subtitle = header.title,
            showSeeMoreButton = true,
            items = properties
                .take(NUMBER_OF_LATEST_SEARCH_ADS)
                .mapIndexed { index, property -> mapToView(property, index) },
            isAlertEnabled = isAlertEnabled,
            isAlertLoading = false,
        )
    }

    /**
     * The skeleton carries only the section title and no items or subtitle.
     */
    fun mapSkeleton(): MiniPropertiesSectionUiModel.Loading {
        val title = mapTitle()
        return MiniPropertiesSectionUiModel.Loading.New(title = title)
    }

    /**
     * The position is the zero-based index within the truncated list built by map and is forwarded
     * to the item mapper.
     */
    private fun mapToView(
        item: PropertyItemDomainModel,
        position: Int,
    ): MiniPropertyItemUiModel {
        // The mini card supplies the photo, price description, favourite icon and contact bar used
        // by both branches below.
        val miniCard: PropertyMiniCardViewModel = propertyMiniCardDomainViewMapper.map(
            item,
            ContactPageType.Home,
        )

        // Maps the same property a second time as a full list item with the discard icon off. It
        // is used here only to extract the common property data below.
        val premiumEstateCard = propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = item,
            showDiscardIcon = false,
            position = position,
        )

        // The safe cast turns any other presentation into null, which selects the fallback branch.
        // The wrapped variants unwrap their inner property, and a plain Property is used as it is.
        val propertyCommon = when (
            val propertyItem = premiumEstateCard as? ItemPresentationModel.PropertyItemPresentationModel
        ) {
            is ItemPresentationModel.Advanced -> propertyItem.property
            is ItemPresentationModel.Basic -> propertyItem.property
            is ItemPresentationModel.Premium -> propertyItem.property
            is ItemPresentationModel.Property -> propertyItem
            else -> null
        }

        if (propertyCommon != null) {
            // This flag drives both the carousel's new-home badge and the bold prefix added to the
            // address.
            val isDevelopment = propertyCommon.products.labels.any {
                it == ProductsViewModel.Label.Development
            }

            // The carousel gets only the single mini-card photo, while all its badges come from
            // the common property data.
            val carouselUiModel = CarrouselPhotosPagerUiModel(
                photosUrlList = listOf(miniCard.photo),
                hasTourVirtual = propertyCommon.is3dTagVisible,
                hasVideo = propertyCommon.isVideoTagVisible,
                hasBuildingPlan = propertyCommon.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = propertyCommon.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = propertyCommon.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = propertyCommon.isViewed,
                isTop = propertyCommon.products.labels.any {
                    it == ProductsViewModel.Label.Top
                },
                isOpportunity = propertyCommon.products.labels.any {
                    it == ProductsViewModel.Label.Opportunity
                },
            )

            val expensiveLabel = miniCard.priceDescription

            // The dropped-price text is passed only when the low-price indicator is set. Otherwise
            // it is null and no drop amount is shown.
            val showDecreaseLabel = if (propertyCommon.priceViewModel.showLowPriceIndicator) {
                propertyCommon.priceViewModel.droppedPriceText
            } else {
                null
            }

            val date = propertyCommon.listDate
            // Novelty items show a fixed localized label instead of the formatted list date. The
            // raw date is still passed separately as the card's date.
            val dateLabelDescription = if (item.isNovelty) {
                stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.novelty)
            } else {
                dateMapper.getFormatDateList(propertyCommon.listDate)
            }
            // For a development, this builds the bold new-construction string followed by " · "
            // and then the location. Other properties get the plain location only.
            val address = buildAnnotatedString {
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                append(propertyCommon.location)
            }
            val newDevelopmentLabel = propertyCommon.location2
            // The HTML-decoded info text and the features description are joined with no separator
            // between them.
            val bottomTitle = buildString {
                append(propertyCommon.info.description.fromHtmlCompat())
                append(propertyCommon.features.description)
            }
            // Favourite state depends only on whether the domain item carries a favourite ad.
            val isFavorite = item.favoriteAd != null
            // The branding logo is shown only when the property allows a logo on the grid.
            // Otherwise it is null.
            val logoListingUrl = if (propertyCommon.hasLogoOnGrid) {
                propertyCommon.brandingLogo
            } else {
                null
            }
            // Each tag flag is a membership test on the property's dynamic feature list.
            val isSSR = propertyCommon.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.OCCUPIED)
            val isRTO = propertyCommon.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            val isBO = propertyCommon.dynamicFeatureUiModel.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)

            // The relative publication date is always null here, so only the date and its label
            // describe recency.
            val propertyCardRecommendedCardUiModel = PropertyRecommendedCardUiModel(
                photosCarrousel = carouselUiModel,
                priceDescription = expensiveLabel,
                droppedPriceAmount = showDecreaseLabel,
                date = date,
                dateLabel = dateLabelDescription,
                location = address,
                location2 = newDevelopmentLabel,
                extras = bottomTitle,
                isFavorite = isFavorite,
                brandingLogo = logoListingUrl,
                relativePublicationDate = null,
                hasOccupiedTag = isSSR,
                hasTemporaryRentTag = isRTO,
                hasBareOwnershipTag = isBO,
            )

            val favoriteIconButtonUi = miniCard.iconFavorite
            // A selected icon also carries the favourite id. The !! is reached only after the
            // non-null check in this same condition, so the id comes from that favourite ad.
            val favoriteIcon = if (item.favoriteAd != null) {
                FavoriteIconPresentationModel.Selected(
                    propertyKey = PropertyKeyPresentationModel(
                        propertyId = item.propertyKey.propertyId,
                        offerType = item.propertyKey.offerType,
                    ),
                    trackingModel = favoriteIconEventTrackingMapper
                        .map(miniCard.iconFavorite.favoriteIconTrack),
                    fromDetail = false,
                    promotionId = item.promotionId,
                    favoriteId = item.favoriteAd!!.id,
                )
            } else {
                FavoriteIconPresentationModel.UnSelected(
                    propertyKey = PropertyKeyPresentationModel(
                        propertyId = item.propertyKey.propertyId,
                        offerType = item.propertyKey.offerType,
                    ),
                    trackingModel = favoriteIconEventTrackingMapper
                        .map(miniCard.iconFavorite.favoriteIconTrack),
                    fromDetail = false,
                    promotionId = item.promotionId,
                )
            }

            // Inside this lambda, item is the contact bar, not the property. Every listed variant
            // is restyled for the recommended card, and only PhoneAndMessage also gets its
            // tracking position set to the last-search slot.
            val contactBar = miniCard.contactBar.let { item ->
                when (item) {
                    is ContactBarPresentationModel.ExternalUrl -> item.copy(
                        displayType = ContactBarDisplayType.RecommendedCard,
                    )
                    is ContactBarPresentationModel.Message -> item.copy(
                        displayType = ContactBarDisplayType.RecommendedCard,
                    )
                    is ContactBarPresentationModel.PhoneAndMessage -> item.copy(
                        displayType = ContactBarDisplayType.RecommendedCard,
                        contactTrack = item.contactTrack.copy(
                            position = RecommenderPosition.LAST_SEARCH.position,
                        ),
                    )
                }
            }

            // The key is rebuilt from the property key, the same way as in the favourite models
            // above.
            return MiniPropertyItemUiModel.New(
                cardUiModel = propertyCardRecommendedCardUiModel,
                iconShare = propertyCommon.shareIcon,
                iconFavorite = favoriteIconButtonUi,
                favoriteIconPresentationModel = favoriteIcon,
                contactBar = contactBar,
                key = PropertyKeyPresentationModel(
                    propertyId = item.propertyKey.propertyId,
                    offerType = item.propertyKey.offerType,
                ),
            )
        } else {
            // Items that aren't property cards fall back to the legacy mini card
            return MiniPropertyItemUiModel.Old(
                photo = miniCard.photo,
                price = miniCard.priceDescription,
                pricePeriodicity = "",
                info = miniCard.infoDescription.replace("&sup2;", "²"),
                location = miniCard.title,
                iconFavorite = miniCard.iconFavorite,
                favoriteIconPresentationModel = if (item.favoriteAd != null) {
                    // Uses the same favourite selection as the card branch. Unlike that branch,
                    // this one passes the mini card's contact bar on unchanged, with no restyling
                    // or tracking position.
                    FavoriteIconPresentationModel.Selected(
                        propertyKey = PropertyKeyPresentationModel(
                            propertyId = item.propertyKey.propertyId,
                            offerType = item.propertyKey.offerType,
                        ),
                        trackingModel = favoriteIconEventTrackingMapper
                            .map(miniCard.iconFavorite.favoriteIconTrack),
                        fromDetail = false,
                        promotionId = item.promotionId,
                        favoriteId = item.favoriteAd!!.id,
                    )
                } else {
                    // An unselected icon has no favourite id, because there is no favourite ad to
                    // take it from.
                    FavoriteIconPresentationModel.UnSelected(
                        propertyKey = PropertyKeyPresentationModel(
                            propertyId = item.propertyKey.propertyId,
                            offerType = item.propertyKey.offerType,
                        ),
                        trackingModel = favoriteIconEventTrackingMapper
                            .map(miniCard.iconFavorite.favoriteIconTrack),
                        fromDetail = false,
                        promotionId = item.promotionId,
                    )
                },
                contactBar = miniCard.contactBar,
                key = PropertyKeyPresentationModel(
                    propertyId = item.propertyKey.propertyId,
                    offerType = item.propertyKey.offerType,
                ),
            )
        }
    }

    /**
     * This single resource string is the heading for both the loading and the loaded sections.
     */
    private fun mapTitle(): String {
        return stringProvider.getString(R.string.home_benefits_latest_search)
    }
}
