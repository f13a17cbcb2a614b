/*
 * Turns a saved search filter and its domain properties into the home screen's latest-search
 * mini-properties section, either as a loaded list or as a loading skeleton. map builds the
 * header, keeps at most MAX_PROPERTIES items and sends each one with its position through
 * mapToView. mapToView builds both the mini card and the full property presentation. The
 * NewRecommendationCardsFeature flag and whether that presentation could be unwrapped then decide
 * between mapToNew and mapToOld. Both card paths derive the favorite icon state from the
 * property's favoriteAd and build the key from the property id and offer type.
 */
package com.zalsafen.lantevex.home.view.ui.model.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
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
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

/**
 * Holds only injected collaborators and no mutable state, so successive map and mapSkeleton calls
 * do not affect each other.
 */
internal class LatestSearchPropertiesDomainViewMapper(
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val propertiesHeaderDomainViewMapper: PropertiesHeaderDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val stringProvider: StringProvider,
    private val newRecommendationCardsFeature: NewRecommendationCardsFeature,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val dateMapper: DateMapper
) {
    /**
     * The title comes from mapTitle, and only the title of the header mapper's result is used, as
     * the subtitle. The list is truncated before mapping, so indices run from 0: 12 properties
     * give 8 items indexed 0 to 7, 3 give 3, and an empty list gives an empty section. The alert
     * state is passed through, and the loading alert is always off here.
     */
    fun map(
        filter: FilterDomainModel,
        properties: List<PropertyItemDomainModel>,
        isAlertEnabled: Boolean
    ): MiniPropertiesSectionUiModel.Loaded = MiniPropertiesSectionUiModel.Loaded(
        title = mapTitle(),
        subtitle = propertiesHeaderDomainViewMapper.map(filter, 1).title,
        showTransaction = true,
        properties = properties
            .take(MAX_PROPERTIES)
            .mapIndexed { index, property -> mapToView(property, index) },
        isAlertAdded = isAlertEnabled,
        showLoadingAlert = false
    )

    /**
     * Picks the skeleton variant from the same flag that chooses card variants, with the same
     * title as the loaded section. With the flag on, a single loaded item can still fall back to
     * the old card in mapToView.
     */
    fun mapSkeleton(): MiniPropertiesSectionUiModel.Loading {
        return if (newRecommendationCardsFeature.isEnabled) {
            MiniPropertiesSectionUiModel.Loading.New(mapTitle())
        } else {
            MiniPropertiesSectionUiModel.Loading.Old(mapTitle())
        }
    }

    /**
     * Two mappers are combined here: the mini card feeds both variants, and the full presentation
     * is needed only by the new card.
     */
    private fun mapToView(
        propertyItem: PropertyItemDomainModel,
        index: Int
    ): MiniPropertyItemUiModel {
        // Built with ContactPageType.Home; its photo, price text, favorite tracking and contact
        // bar are reused by whichever card is built.
        val miniPropertyCard = propertyMiniCardDomainViewMapper.map(
            propertyItem,
            ContactPageType.Home
        )

        // The branding logo is hidden and the list position is passed as itemIndex. The safe cast
        // yields null when mapPropertyItem returns any other ItemPresentationModel type.
        val property = propertyItemDomainViewMapper
            .mapPropertyItem(
                propertyItem = propertyItem,
                isExternalAgencyBrandingLogoVisible = false,
                itemIndex = index
            )
            .run { this as? ItemPresentationModel.PropertyItemPresentationModel }
            .run {
                // Basic, Advanced and Premium wrap a Property and are unwrapped, and a bare
                // Property is used as is. Anything else, including a null from the cast, gives
                // null, which forces the old card.
                when (val item = this) {
                    is ItemPresentationModel.Basic -> item.property
                    is ItemPresentationModel.Advanced -> item.property
                    is ItemPresentationModel.Premium -> item.property
                    is ItemPresentationModel.Property -> item
                    else -> null
                }
            }

        // The new card needs the full property presentation; otherwise fall back to the old card
        if (newRecommendationCardsFeature.isEnabled && property != null) {
            return mapToNew(
                miniPropertyCard = miniPropertyCard,
                propertyItem = propertyItem,
                property = property
            )
        } else {
            return mapToOld(
                miniPropertyCard = miniPropertyCard,
                propertyItem = propertyItem
            )
        }
    }

    /**
     * Merges mini card data (photo, price, favorite tracking, contact bar) with full presentation
     * data (labels, dates, location, description, logo) into a recommended card.
     */
    private fun mapToNew(
        miniPropertyCard: PropertyMiniCardViewModel,
        propertyItem: PropertyItemDomainModel,
        property: ItemPresentationModel.Property
    ): MiniPropertyItemUiModel.New {
        // The carousel holds only the mini card's single photo. Label flags are membership tests:
        // labels [Top, Development] give isTop and isNewDevelopment true and isOpportunity false.
        // Development state Completed sets isDevelopment and InProgress sets
        // isDevelopmentInProgress, while any other state leaves both false.
        val fakeCarouselUiModel = CarrouselPhotosPagerUiModel(
            photos = listOf(miniPropertyCard.photo),
            is3dTagVisible = property.is3dTagVisible,
            isVideoTagVisible = property.isVideoTagVisible,
            hasPlan = property.hasDescriptionPlan,
            isNewDevelopment = property.products.labels
                .any { it == ProductsViewModel.Label.Development },
            isDevelopment = property.propertyDevelopmentState == PropertyDevelopmentState.Completed,
            isDevelopmentInProgress = property.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
            isRead = property.isViewed,
            isTop = property.products.labels
                .any { it == ProductsViewModel.Label.Top },
            isOpportunity = property.products.labels
                .any { it == ProductsViewModel.Label.Opportunity }
        )

        val discount = miniPropertyCard.priceDescription
        // The dropped-price text is used only while the low-price indicator is set; otherwise
        // priceDrop is null.
        val priceDrop = if (property.priceViewModel.showLowPriceIndicator) {
            property.priceViewModel.droppedPriceText
        } else null
        // Novelty properties show the localized novelty string instead of the formatted list date.
        val tags = if (propertyItem.isNovelty) {
            stringProvider.getString(R.string.novelty)
        } else {
            dateMapper.getFormatDateList(property.listDate)
        }
        // Produces the new construction text plus " · " then the location, for example "<new
        // construction> · <location>", where only the prefix is bold. Without the Development
        // label it is just the location.
        val location = run {
            val isNewDevelopment = property.products.labels
                .any { it == ProductsViewModel.Label.Development }
            buildAnnotatedString {
                if (isNewDevelopment) {
                    // pushStyle returns the index that pop needs. The finally block closes the
                    // bold span even if getString throws, so the bold never extends over the
                    // appended location.
                    val styleIndex = pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    try {
                        append(
                            stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · "
                        )
                    } finally {
                        pop(styleIndex)
                    }
                }
                append(property.location)
            }
        }

        val supportingText = property.location2
        // The HTML-decoded info description and the features description are concatenated with no
        // separator between them.
        val description = "${property.info.description.fromHtmlCompat()}${property.features.description}"
        // The same favoriteAd null check also selects the favorite icon variant below.
        val isFavorite = propertyItem.favoriteAd != null
        // The logo URL is set only when the property shows a logo on the grid; otherwise it is
        // null.
        val brandLogo = property.takeIf { it.hasLogoOnGrid }?.brandingLogo

        val recommendedPropertyCard = PropertyRecommendedCardUiModel(
            carouselPhotos = fakeCarouselUiModel,
            discount = discount,
            priceDrop = priceDrop,
            tags = tags,
            location = location,
            supportingText = supportingText,
            extraInfo = description,
            isFavorite = isFavorite,
            logoUrl = brandLogo
        )

        val iconFavorite = miniPropertyCard.iconFavorite
        // The contact bar is copied with the RecommendedCard display type. For PhoneAndMessage,
        // its contact tracking position is also set to the LAST_SEARCH recommender position.
        return MiniPropertyItemUiModel.New(
            propertyCard = recommendedPropertyCard,
            shareIcon = property.shareIcon,
            iconFavorite = iconFavorite,
            favoriteIcon = if (propertyItem.favoriteAd != null) {
                // Selected additionally carries the server-side favorite id from favoriteAd. Both
                // variants run the mini card's tracking through the tracking mapper, keep the
                // promotion id and set isAuthenticationRequired to false.
                FavoriteIconPresentationModel.Selected(
                    propertyKey = PropertyKeyPresentationModel(
                        guid = propertyItem.propertyKey.propertyId,
                        offerType = propertyItem.propertyKey.offerType
                    ),
                    favoriteIconTrack = favoriteIconEventTrackingMapper
                        .map(miniPropertyCard.iconFavorite.favoriteIconTrack),
                    isAuthenticationRequired = false,
                    promotionId = propertyItem.promotionId,
                    favoriteOnServerId = propertyItem.favoriteAd!!.id
                )
            } else {
                FavoriteIconPresentationModel.UnSelected(
                    propertyKey = PropertyKeyPresentationModel(
                        guid = propertyItem.propertyKey.propertyId,
                        offerType = propertyItem.propertyKey.offerType
                    ),
                    favoriteIconTrack = favoriteIconEventTrackingMapper
                        .map(miniPropertyCard.iconFavorite.favoriteIconTrack),
                    isAuthenticationRequired = false,
                    promotionId = propertyItem.promotionId
                )
            },
            contactBar = when (val contactBar = miniPropertyCard.contactBar) {
                is ContactBarPresentationModel.ExternalUrl ->
                    contactBar.copy(type = ContactBarDisplayType.RecommendedCard)

                is ContactBarPresentationModel.Message ->
                    contactBar.copy(type = ContactBarDisplayType.RecommendedCard)

                is ContactBarPresentationModel.PhoneAndMessage -> contactBar.copy(
                    contactTrack = contactBar.contactTrack.copy(
                        position = RecommenderPosition.LAST_SEARCH.position
                    ),
                    type = ContactBarDisplayType.RecommendedCard
                )
            },
            propertyKey = PropertyKeyPresentationModel(
                guid = propertyItem.propertyKey.propertyId,
                offerType = propertyItem.propertyKey.offerType
            )
        )
    }

    /**
     * Builds the old card entirely from the mini card. The HTML entity for squared is replaced by
     * the superscript character, so "90 m&sup2;" becomes "90 m²". Unlike mapToNew, the contact bar
     * is passed on unchanged.
     */
    private fun mapToOld(
        miniPropertyCard: PropertyMiniCardViewModel,
        propertyItem: PropertyItemDomainModel
    ): MiniPropertyItemUiModel.Old = MiniPropertyItemUiModel.Old(
        photo = miniPropertyCard.photo,
        price = miniPropertyCard.priceDescription,
        characteristics = "",
        extraData = miniPropertyCard.infoDescription.replace("&sup2;", "²"),
        title = miniPropertyCard.title,
        iconShare = miniPropertyCard.iconFavorite,
        iconFavorite = if (propertyItem.favoriteAd != null) {
            // The favorite icon follows the same rules as in mapToNew: Selected with the server
            // favorite id when favoriteAd exists, UnSelected otherwise.
            FavoriteIconPresentationModel.Selected(
                propertyKey = PropertyKeyPresentationModel(
                    guid = propertyItem.propertyKey.propertyId,
                    offerType = propertyItem.propertyKey.offerType
                ),
                favoriteIconTrack = favoriteIconEventTrackingMapper
                    .map(miniPropertyCard.iconFavorite.favoriteIconTrack),
                isAuthenticationRequired = false,
                promotionId = propertyItem.promotionId,
                favoriteOnServerId = propertyItem.favoriteAd!!.id
            )
        } else {
            FavoriteIconPresentationModel.UnSelected(
                propertyKey = PropertyKeyPresentationModel(
                    guid = propertyItem.propertyKey.propertyId,
                    offerType = propertyItem.propertyKey.offerType
                ),
                favoriteIconTrack = favoriteIconEventTrackingMapper
                    .map(miniPropertyCard.iconFavorite.favoriteIconTrack),
                isAuthenticationRequired = false,
                promotionId = propertyItem.promotionId
            )
        },
        contactBar = miniPropertyCard.contactBar,
        propertyKey = PropertyKeyPresentationModel(
            guid = propertyItem.propertyKey.propertyId,
            offerType = propertyItem.propertyKey.offerType
        )
    )

    /**
     * A single resource string shared by the loaded section and both skeleton variants, so the
     * header text matches across loading and loaded states.
     */
    private fun mapTitle(): String =
        stringProvider.getString(com.zalsafen.lantevex.home.R.string.home_benefits_latest_search)

    private companion object {
        // Caps the number of mapped items in map; for example, 10 input properties produce 8
        // cards.
        const val MAX_PROPERTIES = 8
    }
}
