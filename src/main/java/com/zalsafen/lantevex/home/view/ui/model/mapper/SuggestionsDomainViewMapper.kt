/*
 * Turns a list of property domain models into the home suggestions section, and builds that
 * section's loading skeleton. A feature flag chooses between the New recommended-card layout and
 * the Old mini-card layout, both for the skeleton and for each item. Each item is first run
 * through the mini-card mapper and the property-item mapper. The New layout combines their outputs
 * with fields read straight from the domain model. When the property-item result carries no usable
 * property, the item falls back to the Old layout even with the flag on. The flag is read again on
 * every call, not cached.
 */
package com.zalsafen.lantevex.home.view.ui.model.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.contact.presentation.model.ContactBarDisplayType
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.NewRecommendationCardsFeature
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.home.R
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
 * Keeps no mutable state of its own, and every output is built only from the injected mappers,
 * string provider, feature flag and date mapper.
 */
class SuggestionsDomainViewMapper(
    private val propertyMiniCardDomainViewMapper: PropertyMiniCardDomainViewMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
    private val stringProvider: StringProvider,
    private val newRecommendationCardsFeature: NewRecommendationCardsFeature,
    private val propertyItemDomainViewMapper: PropertyItemDomainViewMapper,
    private val dateMapper: DateMapper,
) {

    /**
     * Keeps only the first 8 properties, so each index passed on as a position runs from 0 to 7.
     * An empty list gives a Loaded section with no items. Dislike, old navigation and the install
     * banner are always off for this section.
     */
    fun map(
        properties: List<PropertyItemDomainModel>,
    ): MiniPropertiesSectionUiModel.Loaded = MiniPropertiesSectionUiModel.Loaded(
        title = mapTitle(),
        subtitle = stringProvider.getString(R.string.home_suggestions_subtitle),
        isDislikeVisible = false,
        properties = properties
            .take(8)
            .mapIndexed { index, property -> mapToView(property, index) },
        isNavigationOld = false,
        installAppBannerVisible = false,
    )

    /**
     * Uses the same flag check as mapToView, so the placeholder usually matches the loaded cards.
     * Loaded items can still fall back to Old, while the skeleton can't.
     */
    fun mapSkeleton(): MiniPropertiesSectionUiModel.Loading = if (newRecommendationCardsFeature.isEnabled()) {
        // Both skeleton variants share the suggestions title from mapTitle.
        MiniPropertiesSectionUiModel.Loading.New(
            title = mapTitle(),
        )
    } else {
        MiniPropertiesSectionUiModel.Loading.Old(
            title = mapTitle(),
        )
    }

    /**
     * Both mappers run before the flag is checked, so their work is done even when the Old layout
     * ends up being used.
     */
    private fun mapToView(
        miniProperty: PropertyItemDomainModel,
        index: Int,
    ): MiniPropertyItemUiModel {
        // The mini card gives the photo, price text, favorite icon and contact bar to both
        // layouts, built for the Home contact page type.
        val propertyMiniCard: PropertyMiniCardViewModel =
            propertyMiniCardDomainViewMapper.map(
                miniProperty,
                ContactPageType.Home,
            )
        // The dislike flag is false to match the section. The position is the item's index within
        // the truncated list.
        val propertyItemPresentationModel = propertyItemDomainViewMapper.mapPropertyItem(
            propertyItemDomainModel = miniProperty,
            isDislikeVisible = false,
            position = index,
        )

        // The safe cast yields null when the mapper returns any other kind of
        // ItemPresentationModel.
        val propertyPresentationModel =
            propertyItemPresentationModel as? ItemPresentationModel.PropertyItemPresentationModel
        // The Advanced, Basic and Premium wrappers expose their inner property, and a Property is
        // used as it is. Any other value, including a null from the cast, gives null.
        val propertyItem = when (propertyPresentationModel) {
            is ItemPresentationModel.Advanced -> propertyPresentationModel.property
            is ItemPresentationModel.Basic -> propertyPresentationModel.property
            is ItemPresentationModel.Premium -> propertyPresentationModel.property
            is ItemPresentationModel.Property -> propertyPresentationModel
            else -> null
        }

        // The New layout needs both the flag and a non-null propertyItem. For example, with the
        // flag on and a mapper result outside the four handled types, the card is still built as
        // Old.
        return if (newRecommendationCardsFeature.isEnabled() && propertyItem != null) {
            // A local non-null alias for the smart-cast property used across the New branch.
            val property = propertyItem

            // Computed once and reused for the carousel flag and the bold location prefix.
            val isDevelopmentProperty = property.products.labels
                .any { label -> label == ProductsViewModel.Label.Development }

            // The carousel gets a one-element photo list taken from the mini card. Completed and
            // InProgress are compared separately, so any other development state leaves both
            // false.
            val carouselPhotosUiModel = CarrouselPhotosPagerUiModel(
                photos = listOf(propertyMiniCard.photo),
                is3dTagVisible = property.is3dTagVisible,
                isVideoTagVisible = property.isVideoTagVisible,
                hasDescriptionPlan = property.hasDescriptionPlan,
                isDevelopmentProperty = isDevelopmentProperty,
                isCompleted = property.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                isInProgress = property.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = property.isViewed,
                isTop = property.products.labels.any { it == ProductsViewModel.Label.Top },
                isOpportunity = property.products.labels.any { it == ProductsViewModel.Label.Opportunity },
            )

            // The dropped price is shown only when the low-price indicator is set. Otherwise it is
            // null, even if droppedPriceText has a value.
            val droppedPrice = if (property.priceViewModel.showLowPriceIndicator) {
                property.priceViewModel.droppedPriceText
            } else {
                null
            }

            // The novelty flag comes from the domain model, not from the presentation model, and
            // it replaces the formatted list date entirely.
            val listDateFormated = if (miniProperty.isNovelty) {
                stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.novelty)
            } else {
                // Used only for items that aren't novelties.
                dateMapper.getFormatDateList(property.listDate)
            }

            // For development properties, the result is a bold localized new-construction label
            // plus " · ", followed by the plain location. Other properties get the location only.
            val locationBold = buildAnnotatedString {
                if (isDevelopmentProperty) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(
                            stringProvider.getString(
                                com.zalsafen.lantevex.baseui.R.string.new_construction,
                            ) + " · ",
                        )
                    }
                }

                append(property.location)
            }

            // The HTML-decoded info description and the features description are joined with no
            // separator, so any spacing between them has to come from the strings themselves.
            val detailFeatures = "${property.info.description.fromHtmlCompat()}${property.features.description}"

            // The property type shown comes from location2. The branding logo is passed only when
            // hasLogoOnGrid is set, and isInFavorites depends only on whether favoriteAd exists.
            val cardUiModel = PropertyRecommendedCardUiModel(
                photos = carouselPhotosUiModel,
                price = propertyMiniCard.priceDescription,
                droppedPrice = droppedPrice,
                date = listDateFormated,
                location = locationBold,
                propertyType = property.location2,
                info = detailFeatures,
                isInFavorites = miniProperty.favoriteAd != null,
                propertyBranding =  if (property.hasLogoOnGrid) property.brandingLogo else null,
            )

            // The share icon comes from the presentation model, while the favorite icon and
            // contact bar come from the mini card.
            MiniPropertyItemUiModel.New(
                card = cardUiModel,
                share = property.shareIcon,
                favorite = propertyMiniCard.iconFavorite,
                favoriteModel =
                    if (miniProperty.favoriteAd != null) {
                        // Only the Selected state carries a favoriteId, taken from favoriteAd,
                        // which this branch reaches only when it is non-null. animate is false in
                        // both states.
                        FavoriteIconPresentationModel.Selected(
                            propertyKeyPresentation =
                                miniProperty.propertyKey.let {
                                    // The key is copied field by field from the domain
                                    // propertyKey. The same construction repeats in every favorite
                                    // model and item key in this method.
                                    PropertyKeyPresentationModel(
                                        propertyId = it.propertyId,
                                        offerType = it.offerType,
                                    )
                                },
                            favoriteEventTrackingModel =
                                favoriteIconEventTrackingMapper.map(
                                    propertyMiniCard.iconFavorite.favoriteIconTrack,
                                ),
                            animate = false,
                            promotionId = miniProperty.promotionId,
                            favoriteId = miniProperty.favoriteAd!!.id,
                        )
                    } else {
                        // UnSelected uses the same key, tracking and promotionId as Selected, but
                        // has no favoriteId.
                        FavoriteIconPresentationModel.UnSelected(
                            propertyKeyPresentation =
                                miniProperty.propertyKey.let {
                                    PropertyKeyPresentationModel(
                                        propertyId = it.propertyId,
                                        offerType = it.offerType,
                                    )
                                },
                            favoriteEventTrackingModel =
                                favoriteIconEventTrackingMapper.map(
                                    propertyMiniCard.iconFavorite.favoriteIconTrack,
                                ),
                            animate = false,
                            promotionId = miniProperty.promotionId,
                        )
                    },
                contactBar =
                    propertyMiniCard.contactBar.let {
                        // Because this when is used as an expression with no else, its three
                        // branches must cover every contact bar subtype, so a new subtype needs a
                        // branch here. Every branch switches displayType to RecommendedCard, and
                        // only PhoneAndMessage also sets the SIMILAR_ADS recommender position on
                        // its contact track.
                        when (it) {
                            is ContactBarPresentationModel.ExternalUrl ->
                                it.copy(
                                    displayType = ContactBarDisplayType.RecommendedCard,
                                )

                            is ContactBarPresentationModel.Message ->
                                it.copy(
                                    displayType = ContactBarDisplayType.RecommendedCard,
                                )

                            is ContactBarPresentationModel.PhoneAndMessage ->
                                it.copy(
                                    contactTrack =
                                        it.contactTrack.copy(
                                            recommenderPosition = RecommenderPosition.SIMILAR_ADS.position,
                                        ),
                                    displayType = ContactBarDisplayType.RecommendedCard,
                                )
                        }
                    },
                propertyKeyPresentation =
                    miniProperty.propertyKey.let {
                        // The item-level key mirrors the one inside the favorite model.
                        PropertyKeyPresentationModel(
                            propertyId = it.propertyId,
                            offerType = it.offerType,
                        )
                    },
            )
        } else {
            // The Old layout always sends an empty priceInfo. It also turns the "&sup2;" entity in
            // the info text into a superscript two, so "90 m&sup2;" becomes "90 m²".
            MiniPropertyItemUiModel.Old(
                photo = propertyMiniCard.photo,
                price = propertyMiniCard.priceDescription,
                priceInfo = "",
                info = propertyMiniCard.infoDescription.replace("&sup2;", "²"),
                title = propertyMiniCard.title,
                favorite = propertyMiniCard.iconFavorite,
                favoriteModel =
                    if (miniProperty.favoriteAd != null) {
                        // Selection is decided the same way as in the New branch, by whether
                        // favoriteAd is present.
                        FavoriteIconPresentationModel.Selected(
                            propertyKeyPresentation =
                                miniProperty.propertyKey.let {
                                    PropertyKeyPresentationModel(
                                        propertyId = it.propertyId,
                                        offerType = it.offerType,
                                    )
                                },
                            favoriteEventTrackingModel =
                                favoriteIconEventTrackingMapper.map(
                                    propertyMiniCard.iconFavorite.favoriteIconTrack,
                                ),
                            animate = false,
                            promotionId = miniProperty.promotionId,
                            favoriteId = miniProperty.favoriteAd!!.id,
                        )
                    } else {
                        // The Old unselected state is built like the New one.
                        FavoriteIconPresentationModel.UnSelected(
                            propertyKeyPresentation =
                                miniProperty.propertyKey.let {
                                    PropertyKeyPresentationModel(
                                        propertyId = it.propertyId,
                                        offerType = it.offerType,
                                    )
                                },
                            favoriteEventTrackingModel =
                                favoriteIconEventTrackingMapper.map(
                                    propertyMiniCard.iconFavorite.favoriteIconTrack,
                                ),
                            animate = false,
                            promotionId = miniProperty.promotionId,
                        )
                    },
                contactBarPresentationModel = propertyMiniCard.contactBar,
                propertyKeyPresentation =
                    miniProperty.propertyKey.let {
                        // In the Old layout the contact bar above is passed on unchanged, with no
                        // display type or recommender position added.
                        PropertyKeyPresentationModel(
                            propertyId = it.propertyId,
                            offerType = it.offerType,
                        )
                    },
            )
        }
    }

    /**
     * Shared by map and both skeleton variants, so the loading and loaded states show the same
     * title.
     */
    private fun mapTitle() = stringProvider.getString(R.string.home_suggestions_title)
}
