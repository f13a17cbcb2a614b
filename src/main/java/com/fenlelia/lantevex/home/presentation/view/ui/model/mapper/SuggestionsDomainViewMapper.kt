/*
 * Turns a list of property domain models into the home "suggestions" section: a loaded section
 * with a title, a subtitle and at most eight cards, or a loading skeleton that carries only the
 * title. Each card is built from two views of the same property, a compact mini card and a full
 * list item model, both produced by injected mappers. When the list item model yields a usable
 * property presentation, a rich `New` card is built from it. Otherwise a plain `Old` card is built
 * from the mini card alone. Favourite state, tracking and the contact bar are resolved per card in
 * either case.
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
import com.zalsafen.lantevex.home.view.model.MiniPropertiesSectionUiModel
import com.zalsafen.lantevex.home.view.model.MiniPropertyItemUiModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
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
 * Holds only injected collaborators and no mutable state, so the same instance can map repeatedly.
 * The string provider supplies the section texts, the novelty label and the new-construction
 * prefix. The date mapper formats listing dates for the card label.
 */
class SuggestionsDomainViewMapper(
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val stringProvider: StringProvider,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val dateMapper: DateMapper
) {

    /**
     * Each property is mapped with its position in the section. The section never shows the
     * see-more button.
     */
    fun map(
        properties: List<PropertyItemDomainModel>
    ): MiniPropertiesSectionUiModel.Loaded =
        MiniPropertiesSectionUiModel.Loaded(
            title = mapTitle(),
            subtitle = stringProvider.getString(R.string.home_suggestions_subtitle),
            showSeeMoreButton = false,
            items = properties.take(NUMBER_OF_LATEST_SEARCH_ADS).mapIndexed { pos, it -> mapToView(it, pos) },
            false,
            false,
        )

    /**
     * Builds the placeholder shown while suggestions load. It uses the same `mapTitle` text as the
     * loaded section, so the header reads the same before and after the data arrives.
     */
    fun mapSkeleton(): MiniPropertiesSectionUiModel.Loading =
        MiniPropertiesSectionUiModel.Loading.New(
            title = mapTitle(),
        )

    /**
     * Maps one property to a section item. The index comes from `mapIndexed` in `map` and is
     * passed on as the item position, so positions run from 0 in list order.
     */
    private fun mapToView(
        propertyItem: PropertyItemDomainModel,
        index: Int
    ): MiniPropertyItemUiModel {
        // The mini card is built in every case. Both branches read its photo, price text,
        // favourite icon and contact bar, with contact tracking set for the home page type.
        val miniCard: PropertyMiniCardViewModel = propertyMiniCardDomainViewMapper.map(
            propertyItem,
            ContactPageType.Home
        )
        // Produces the full list presentation with the discard icon turned off. Its runtime type
        // decides below which kind of card is built.
        val item = propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = propertyItem,
            showDiscardIcon = false,
            position = index,
        )
        // Premium, advanced and basic items wrap the property; a plain property is used as is
        val itemPresentationModel =
            when (val presentationModel = item as? ItemPresentationModel.PropertyItemPresentationModel) {
                is ItemPresentationModel.Advanced -> presentationModel.property
                is ItemPresentationModel.Basic -> presentationModel.property
                is ItemPresentationModel.Premium -> presentationModel.property
                is ItemPresentationModel.Property -> presentationModel
                else -> null
            }
        // A null here means either the `as?` cast failed or the item matched none of the four
        // listed subtypes. In both cases the fallback `Old` card is used.
        return if (itemPresentationModel != null) {
            // True when any product label is `Development`. It sets the `isNewHome` photo tag and
            // adds the bold new-construction prefix to the title.
            val isDevelopment =
                itemPresentationModel.products.labels.any { it == ProductsViewModel.Label.Development }
            // The carousel gets a single photo, the mini card's photo, not a gallery from the list
            // item model.
            val cardPhotosList =
                listOf(miniCard.photo)
            // Turns the presentation flags into overlay tags on the photo. `newHomeFinished` and
            // `newHomeInProgress` are each true only for their own development state, so any other
            // state leaves both false.
            val propertyTagsState = CarrouselPhotosPagerUiModel(
                photosUrlList = cardPhotosList,
                hasTourVirtual = itemPresentationModel.is3dTagVisible,
                hasVideo = itemPresentationModel.isVideoTagVisible,
                hasBuildingPlan = itemPresentationModel.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemPresentationModel.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemPresentationModel.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = itemPresentationModel.isViewed,
                isTop = itemPresentationModel.products.labels.any { it == ProductsViewModel.Label.Top },
                isOpportunity = itemPresentationModel.products.labels.any { it == ProductsViewModel.Label.Opportunity }
            )

            // The price text comes from the mini card, not from the list item's price model. Only
            // the dropped-price text comes from the latter.
            val priceDescription = miniCard.priceDescription

            // The dropped price is shown only when the low-price indicator is on. Otherwise it is
            // null, even if `droppedPriceText` has a value.
            val droppedPriceText = if (itemPresentationModel.priceViewModel.showLowPriceIndicator) {
                itemPresentationModel.priceViewModel.droppedPriceText
            } else {
                null
            }

            // The raw listing date is kept for the card's `date`. The label below is computed
            // separately.
            val antiquityTimeText = itemPresentationModel.listDate
            // Novelty wins over the date. A novelty property shows the localized novelty string,
            // and any other property shows `listDate` formatted by the date mapper.
            val currentAntiquityTimeText = if (propertyItem.isNovelty) {
                stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.novelty)
            } else {
                dateMapper.getFormatDateList(itemPresentationModel.listDate)
            }
            // For a development the title reads as a bold prefix, the new-construction string
            // followed by " · ", then the location in normal weight. For any other property it is
            // just the location.
            val title = buildAnnotatedString {
                if (isDevelopment) {
                    withStyle(
                        SpanStyle(fontWeight = FontWeight.Bold)
                    ) {
                        append("${stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction)} \u00b7 ")
                    }
                }
                append(itemPresentationModel.location)
            }
            // The second location line is passed through unchanged as the card's `location2`.
            val subtitle = itemPresentationModel.location2
            // The info description is converted from HTML with `fromHtmlCompat`, and the string
            // template turns the result into a String. The features description is then appended
            // directly after it.
            val description = "${itemPresentationModel.info.description.fromHtmlCompat()}" +
                itemPresentationModel.features.description
            // Favourite state depends only on whether the domain model carries a favourite ad. The
            // same check picks `Selected` or `UnSelected` further down.
            val isFavorite = propertyItem.favoriteAd != null
            // The branding logo is shown only when the item allows a logo on the grid. Otherwise
            // it is null, whatever `brandingLogo` holds.
            val logoUrl =
                if (itemPresentationModel.hasLogoOnGrid) itemPresentationModel.brandingLogo else null

            // Each of the three tags is set when its value is present in the item's dynamic
            // features, and these are the only values checked.
            val dynamicFeatureState = itemPresentationModel.dynamicFeatureUiModel
            // The relative publication date is always null for these cards. Only `date` and
            // `dateLabel` carry timing.
            val cardInfo = PropertyRecommendedCardUiModel(
                photosCarrousel = propertyTagsState,
                priceDescription = priceDescription,
                droppedPriceAmount = droppedPriceText,
                date = antiquityTimeText,
                dateLabel = currentAntiquityTimeText,
                location = title,
                location2 = subtitle,
                extras = description,
                isFavorite = isFavorite,
                brandingLogo = logoUrl,
                relativePublicationDate = null,
                hasOccupiedTag = dynamicFeatureState.contains(DynamicFeatureUiModel.OCCUPIED),
                hasTemporaryRentTag = dynamicFeatureState.contains(DynamicFeatureUiModel.TEMPORARY_RENT),
                hasBareOwnershipTag = dynamicFeatureState.contains(DynamicFeatureUiModel.BARE_OWNERSHIP),
            )
            // The contact bar is copied from the mini card with its display type switched to the
            // recommended card style. For the phone-and-message variant, the contact tracking
            // position is also set to the similar-ads recommender position.
            MiniPropertyItemUiModel.New(
                cardUiModel = cardInfo,
                iconShare = itemPresentationModel.shareIcon,
                iconFavorite = miniCard.iconFavorite,
                favoriteIconPresentationModel = if (propertyItem.favoriteAd != null) {
                    // The `!!` on `favoriteAd` relies on the non-null check just above. `Selected`
                    // is the only variant that carries the favourite id.
                    favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack).let {
                        FavoriteIconPresentationModel.Selected(
                            propertyKey = PropertyKeyPresentationModel(
                                propertyId = propertyItem.propertyKey.propertyId,
                                offerType = propertyItem.propertyKey.offerType,
                            ),
                            trackingModel = it,
                            fromDetail = false,
                            promotionId = propertyItem.promotionId,
                            favoriteId = propertyItem.favoriteAd!!.id,
                        )
                    }
                } else {
                    // `UnSelected` gets the same tracking model and property key as `Selected` but
                    // no favourite id, since the property has no favourite ad.
                    favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack).let {
                        FavoriteIconPresentationModel.UnSelected(
                            propertyKey = PropertyKeyPresentationModel(
                                propertyId = propertyItem.propertyKey.propertyId,
                                offerType = propertyItem.propertyKey.offerType,
                            ),
                            trackingModel = it,
                            fromDetail = false,
                            promotionId = propertyItem.promotionId,
                        )
                    }
                },
                contactBar = when (val contactBar = miniCard.contactBar) {
                    is ContactBarPresentationModel.ExternalUrl ->
                        contactBar.copy(
                            displayType = ContactBarDisplayType.RecommendedCard
                        )
                    is ContactBarPresentationModel.Message ->
                        contactBar.copy(
                            displayType = ContactBarDisplayType.RecommendedCard
                        )
                    is ContactBarPresentationModel.PhoneAndMessage ->
                        contactBar.copy(
                            contactTrack = contactBar.contactTrack.copy(
                                position = RecommenderPosition.SIMILAR_ADS.position
                            ),
                            displayType = ContactBarDisplayType.RecommendedCard
                        )
                },
                key = PropertyKeyPresentationModel(
                    propertyId = propertyItem.propertyKey.propertyId,
                    offerType = propertyItem.propertyKey.offerType,
                ),
            )
        } else {
            // Fallback card. The contact bar is passed through unchanged, and the `&sup2;` entity
            // in the info description is replaced with a literal superscript two, so "90 m&sup2;"
            // becomes "90 m²".
            MiniPropertyItemUiModel.Old(
                photo = miniCard.photo,
                price = miniCard.priceDescription,
                pricePeriodicity = "",
                info = miniCard.infoDescription.replace("&sup2;", "\u00B2"),
                location = miniCard.title,
                iconFavorite = miniCard.iconFavorite,
                favoriteIconPresentationModel = if (propertyItem.favoriteAd != null) {
                    // Same favourite handling as in the rich card. Only `Selected` reads the
                    // favourite id, under the non-null check above.
                    favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack).let {
                        FavoriteIconPresentationModel.Selected(
                            propertyKey = PropertyKeyPresentationModel(
                                propertyId = propertyItem.propertyKey.propertyId,
                                offerType = propertyItem.propertyKey.offerType,
                            ),
                            trackingModel = it,
                            fromDetail = false,
                            promotionId = propertyItem.promotionId,
                            favoriteId = propertyItem.favoriteAd!!.id,
                        )
                    }
                } else {
                    // The unselected variant for the fallback card, built the same way as in the
                    // rich card branch.
                    favoriteIconEventTrackingMapper.map(miniCard.iconFavorite.favoriteIconTrack).let {
                        FavoriteIconPresentationModel.UnSelected(
                            propertyKey = PropertyKeyPresentationModel(
                                propertyId = propertyItem.propertyKey.propertyId,
                                offerType = propertyItem.propertyKey.offerType,
                            ),
                            trackingModel = it,
                            fromDetail = false,
                            promotionId = propertyItem.promotionId,
                        )
                    }
                },
                contactBar = miniCard.contactBar,
                key = PropertyKeyPresentationModel(
                    propertyId = propertyItem.propertyKey.propertyId,
                    offerType = propertyItem.propertyKey.offerType,
                ),
            )
        }
    }

    /**
     * Shared by `map` and `mapSkeleton`, so the loaded and loading sections always show the same
     * title string.
     */
    private fun mapTitle() =
        stringProvider.getString(R.string.home_suggestions_title)
}

/**
 * Caps the section at eight cards through `take` in `map`. With twelve properties only the first
 * eight are mapped, at positions 0 to 7. With five properties, all five are mapped.
 */
private const val NUMBER_OF_LATEST_SEARCH_ADS = 8
