/*
 * Converts listing items of several tiers (super top, premium, advanced, basic, adjacent
 * recommendation and plain property) into card presentation models that pair a Compose UI model
 * with favorite, contact, action, discard and tracking data. Every tier method follows the same
 * path: it reduces the product labels to booleans, builds a CarrouselPhotosPagerUiModel and the
 * tier's UI model from those flags and the item's fields, then wraps the result with a favorite
 * presentation model from the private helper. Most tier cards also store an
 * ItemPresentationModel.Discarded snapshot, which mapToDiscarded later pulls back out of a card
 * and mapDiscarded turns into the discarded card. Text comes from StringProvider and DateMapper,
 * and the class keeps no mutable state between calls.
 */
package com.zalsafen.lantevex.propertyCard.view.model.mapper

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.fenlelia.lantevex.card.ui.components.model.FeatureUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.isSelected
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.properties.ui.components.model.CardBannerUiModel
import com.fenlelia.lantevex.properties.ui.components.model.DynamicFeatureUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAYCEUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAdvancedUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardBasicUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardDiscardedUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardPremiumUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardSuperTopUiModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.fenlelia.lantevex.ui.components.model.CarrouselPhotosPagerUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.fromHtmlCompat
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel.Label
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardDiscardedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardSuperTopPresentationModel
import com.zalsafen.lantevex.propertycard_ui.R
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import timber.log.Timber

/**
 * Holds only the three injected collaborators as read-only fields, so each result depends only on
 * the arguments and on what those collaborators return.
 */
class PropertyItemViewUiMapper(
    private val dateMapper: DateMapper,
    private val stringProvider: StringProvider,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) {

    /**
     * Builds the super-top card. It is the only tier method that passes the brandInfo bar and text
     * colors, which stay null when brandInfo is null. The isFavorite argument reaches only the UI
     * model, while the wrapper's isFavorite is recomputed from property.favoriteIcon, so the two
     * agree only when the caller passes a value that matches that icon.
     */
    fun mapSuperTop(
        itemView: ItemPresentationModel.SuperTop,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardSuperTopPresentationModel {
        // Each flag is its own contains() scan of the labels. A null labels list falls through the
        // elvis to false, so an item without labels shows no novelty text and no tour, new-home,
        // top or opportunity badge.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        // An online guided tour label turns on the virtual tour badge even when is3dTagVisible is
        // false, because the two are ORed below.
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        // This one flag feeds three places: the carousel new-home badge, the card's isNewHome and
        // the bold prefix of the location text.
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        // Top and opportunity flags reach only the carousel badges.
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // newHomeFinished and newHomeInProgress compare against two distinct states, so at most
        // one is true, and both are false for any other development state. droppedPriceAmount is
        // null unless showLowPriceIndicator is set, whatever droppedPriceText holds. When the
        // novelty label is present the date formatter is skipped and the novelty string is shown
        // instead of a date.
        val uiItem = PropertyCardSuperTopUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // With the development label the location becomes a two-part annotated string: the
                // new-construction text plus " · " in bold, then the plain location. For example,
                // location "Centre" yields "<new construction> · Centre" with only the part before
                // "Centre" bold.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                // Without the development label only this plain, unstyled location is appended.
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = itemView.features.map {
                // Features map one to one and keep list order; an empty features list gives no
                // extras.
                FeatureUiModel(
                    icon = it.iconRes,
                    text = it.title
                )
            },
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.branding?.imageUrl else null,
            isNewHome = isDevelopment,
            hasQualitySeal = itemView.hasQualitySeal,
            bannerUiModel = itemView.branding?.let {
                // The banner depends only on branding being present, while brandingLogo also needs
                // hasLogoOnGrid, so a card can show the banner without the logo.
                CardBannerUiModel(
                    titleFirstPart = it.titleFirstPart,
                    titleSecondPart = it.titleSecondPart
                )
            },
            hasPromotionDetails = (itemView.promotionDetails?.typologiesCount ?: 0) > 0,
            hasOccupiedTag = itemView.property.dynamicFeatureUiModel.let {
                // The three tag flags are plain membership tests on the same dynamic feature
                // collection. The let only gives it a name, and several tags can be true at once.
                it.contains(DynamicFeatureUiModel.OCCUPIED)
            },
            hasTemporaryRentTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            },
            hasBareOwnershipTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
            },
            barColor = itemView.brandInfo?.barColor,
            textColor = itemView.brandInfo?.textColor
        )
        // favoriteIconPresentationModel is called twice on the same icon, which produces two
        // separate objects and runs the tracking mapper twice; isFavorite takes only the selection
        // state of the first. The Discarded snapshot captures photo, title description and key at
        // mapping time, for mapToDiscarded to return later.
        return PropertyCardSuperTopPresentationModel(
            propertyKey = itemView.propertyKey,
            isFavorite = favoriteIconPresentationModel(
                    itemView.property.favoriteIcon
                ).isSelected(),
            propertyCardSuperTopUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.property.favoriteIcon
            ),
            contactBarPresentationModel = itemView.contactBar,
            actionButtonsUiModel = itemView.actionButtonsUiModel,
            discardedPresentationModel = ItemPresentationModel.Discarded(
                photo = itemView.property.photo,
                titleDescription = itemView.property.titleDescription,
                propertyKey = itemView.propertyKey
            ),
            tracking = itemView.property.tracking,
            clickPropertyTrackModel = itemView.property.clickPropertyTrackModel
        )
    }

    /**
     * Builds the premium card with the same rules as mapSuperTop, including the banner and
     * promotion flags, but without the brand bar and text colors.
     */
    fun mapPremium(
        itemView: ItemPresentationModel.Premium,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardPremiumPresentationModel {
        // Same label scan as in mapSuperTop; null labels make every flag false.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // The carousel receives the caller's isViewed unchanged. Photo URLs keep mediaList order,
        // and an empty mediaList gives an empty URL list.
        val uiItem = PropertyCardPremiumUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // Same bold new-construction prefix as in mapSuperTop, driven by the development
                // label.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = itemView.features.map {
                FeatureUiModel(
                    icon = it.iconRes,
                    text = it.title
                )
            },
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.branding?.imageUrl else null,
            isNewHome = isDevelopment,
            hasQualitySeal = itemView.hasQualitySeal,
            bannerUiModel = itemView.branding?.let {
                // Built from the two title parts whenever branding exists, regardless of
                // hasLogoOnGrid.
                CardBannerUiModel(
                    titleFirstPart = it.titleFirstPart,
                    titleSecondPart = it.titleSecondPart
                )
            },
            hasPromotionDetails = (itemView.promotionDetails?.typologiesCount ?: 0) > 0,
            hasOccupiedTag = itemView.property.dynamicFeatureUiModel.let {
                // hasPromotionDetails above is true only for a positive typologies count: null
                // details or a null count become 0 and give false, while a count of 2 gives true.
                // These tag flags instead come straight from the property's dynamic features.
                it.contains(DynamicFeatureUiModel.OCCUPIED)
            },
            hasTemporaryRentTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            },
            hasBareOwnershipTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
            }
        )
        // Returns the premium card with the same wrapping as the super-top card, including the
        // Discarded snapshot used by mapToDiscarded.
        return PropertyCardPremiumPresentationModel(
            propertyKey = itemView.propertyKey,
            isFavorite = favoriteIconPresentationModel(
                    itemView.property.favoriteIcon
                ).isSelected(),
            propertyCardPremiumUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.property.favoriteIcon
            ),
            contactBarPresentationModel = itemView.contactBar,
            actionButtonsUiModel = itemView.actionButtonsUiModel,
            discardedPresentationModel = ItemPresentationModel.Discarded(
                photo = itemView.property.photo,
                titleDescription = itemView.property.titleDescription,
                propertyKey = itemView.propertyKey
            ),
            tracking = itemView.property.tracking,
            clickPropertyTrackModel = itemView.property.clickPropertyTrackModel
        )
    }

    /**
     * Builds the advanced card. Apart from argument order it applies the same mappings as
     * mapPremium, including the branding banner, and it has no brand colors.
     */
    fun mapAdvanced(
        itemView: ItemPresentationModel.Advanced,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardAdvancedPresentationModel {
        // A null labels list makes every flag false.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // The carousel badges for advanced cards follow the same flags as the other tiers, so
        // changing a badge rule means editing every tier method.
        val uiItem = PropertyCardAdvancedUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // The bold prefix is added only for development listings.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = itemView.features.map {
                FeatureUiModel(
                    icon = it.iconRes,
                    text = it.title
                )
            },
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.branding?.imageUrl else null,
            isNewHome = isDevelopment,
            hasPromotionDetails = (itemView.promotionDetails?.typologiesCount ?: 0) > 0,
            hasQualitySeal = itemView.hasQualitySeal,
            bannerUiModel = itemView.branding?.let {
                // The banner is present whenever branding is, while the logo is still gated by
                // hasLogoOnGrid.
                CardBannerUiModel(
                    titleFirstPart = it.titleFirstPart,
                    titleSecondPart = it.titleSecondPart
                )
            },
            hasOccupiedTag = itemView.property.dynamicFeatureUiModel.let {
                // The tag flags test the nested property's dynamic features, not a field on the
                // item itself.
                it.contains(DynamicFeatureUiModel.OCCUPIED)
            },
            hasTemporaryRentTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            },
            hasBareOwnershipTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
            }
        )
        // The wrapper has the same shape as the premium one.
        return PropertyCardAdvancedPresentationModel(
            propertyKey = itemView.propertyKey,
            isFavorite = favoriteIconPresentationModel(
                    itemView.property.favoriteIcon
                ).isSelected(),
            propertyCardAdvancedUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.property.favoriteIcon
            ),
            contactBarPresentationModel = itemView.contactBar,
            actionButtonsUiModel = itemView.actionButtonsUiModel,
            discardedPresentationModel = ItemPresentationModel.Discarded(
                photo = itemView.property.photo,
                titleDescription = itemView.property.titleDescription,
                propertyKey = itemView.propertyKey
            ),
            tracking = itemView.property.tracking,
            clickPropertyTrackModel = itemView.property.clickPropertyTrackModel
        )
    }

    /**
     * Builds the basic card. Unlike the higher tiers it has no banner, and its logo comes from
     * itemView.brandingLogo instead of branding.imageUrl; the logo is still shown only when
     * hasLogoOnGrid is true.
     */
    fun mapBasic(
        itemView: ItemPresentationModel.Basic,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardBasicPresentationModel {
        // Null labels give false for every flag.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // The carousel and price fields are filled exactly as in the other tiers, so the dropped
        // price appears only when showLowPriceIndicator is true.
        val uiItem = PropertyCardBasicUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // Same development prefix as the other tiers.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = itemView.features.map {
                // One FeatureUiModel per feature, in the same order.
                FeatureUiModel(
                    icon = it.iconRes,
                    text = it.title
                )
            },
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.brandingLogo else null,
            isNewHome = isDevelopment,
            hasPromotionDetails = (itemView.promotionDetails?.typologiesCount ?: 0) > 0,
            hasQualitySeal = itemView.hasQualitySeal,
            hasOccupiedTag = itemView.property.dynamicFeatureUiModel.let {
                // The tag flags read property.dynamicFeatureUiModel.
                it.contains(DynamicFeatureUiModel.OCCUPIED)
            },
            hasTemporaryRentTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            },
            hasBareOwnershipTag = itemView.property.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
            }
        )
        // Basic cards also carry a Discarded snapshot, so mapToDiscarded can return it.
        return PropertyCardBasicPresentationModel(
            propertyKey = itemView.propertyKey,
            isFavorite = favoriteIconPresentationModel(
                    itemView.property.favoriteIcon
                ).isSelected(),
            propertyCardBasicUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.property.favoriteIcon
            ),
            contactBarPresentationModel = itemView.contactBar,
            actionButtonsUiModel = itemView.actionButtonsUiModel,
            discardedPresentationModel = ItemPresentationModel.Discarded(
                photo = itemView.property.photo,
                titleDescription = itemView.property.titleDescription,
                propertyKey = itemView.propertyKey
            ),
            tracking = itemView.property.tracking,
            clickPropertyTrackModel = itemView.property.clickPropertyTrackModel
        )
    }

    /**
     * Builds the recommendation card from an adjacent item. It differs from the tier methods in
     * several ways: it keeps the raw listDate and puts the formatted or novelty text in dateLabel,
     * it flattens extras into one string, it rewrites the contact bar for recommended display, and
     * it returns a wrapper without isFavorite, action buttons, a Discarded snapshot or tracking
     * fields.
     */
    fun mapRecommendation(
        itemView: ItemPresentationModel.Adjacent,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardRecommendationPresentationModel {
        // Novelty controls only dateLabel; date below always keeps the raw listDate.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // After brandingLogo, the four trailing arguments are positional, so they bind to the next
        // constructor parameters in declaration order. Reordering those parameters in
        // PropertyRecommendedCardUiModel changes what they set, with no compile error as long as
        // the types still match.
        val uiItem = PropertyRecommendedCardUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = itemView.listDate,
            dateLabel = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // Same bold development prefix as the other cards.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                // Extras below join the info description, decoded from HTML only when it is not
                // blank, directly to the features description with no separator. A blank info
                // description leaves only the features text.
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = "${if (itemView.info.description.isNotBlank()) itemView.info.description.fromHtmlCompat() else ""}${itemView.features.description}",
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.brandingLogo else null,
            null,
            false,
            false,
            false
        )

        // Without an else branch, this when expression compiles only if the three subtypes cover
        // ContactBarPresentationModel, so adding a subtype forces a new branch here. Every branch
        // switches displayType to RecommendedCard through copy, so the incoming model itself is
        // not modified.
        val contactBar = when(val model = itemView.contactBar) {
            is ContactBarPresentationModel.ExternalUrl -> {
                model.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }
            is ContactBarPresentationModel.Message -> {
                model.copy(
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }
            is ContactBarPresentationModel.PhoneAndMessage -> {
                // Only this branch also rewrites tracking: the contact track's position becomes
                // the NEARBY_ADS recommender position, and the rest of the track is copied.
                model.copy(
                    contactTrack = model.contactTrack.copy(
                        position = RecommenderPosition.NEARBY_ADS.position
                    ),
                    displayType = ContactBarDisplayType.RecommendedCard
                )
            }
        }

        // The favorite icon comes from itemView.favoriteIcon directly rather than from a nested
        // property, and the share icon is passed through unchanged.
        return PropertyCardRecommendationPresentationModel(
            propertyKey = itemView.propertyKey,
            propertyRecommendedCardUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.favoriteIcon
            ),
            contactBarPresentationModel = contactBar,
            iconSharePresentationModel = itemView.shareIcon
        )
    }

    /**
     * Builds the AYCE card for a plain property item. It reads the favorite icon, dynamic
     * features, photo, title and tracking straight from the item rather than from a nested
     * property. It also adds match badges to the carousel and passes a no-op onDiscardClick
     * lambda.
     */
    fun map(
        itemView: ItemPresentationModel.Property,
        isViewed: Boolean,
        isFavorite: Boolean
    ): PropertyCardAYCEPresentationModel {
        // A null labels list makes each of these flags false through the elvis.
        val isNovelty = itemView.products.labels?.contains(Label.Novelty) ?: false
        val isOnlineGuidedTour = itemView.products.labels?.contains(Label.OnlineGuidedTour) ?: false
        val isDevelopment = itemView.products.labels?.contains(Label.Development)
            ?: false
        val isTop = itemView.products.labels?.contains(Label.Top) ?: false
        val isOpportunity = itemView.products.labels?.contains(Label.Opportunity) ?: false

        // matchesBadges keeps the text of every MatchType label in label order and skips other
        // label kinds, so an item with only Top and Novelty labels gets an empty badge list.
        val uiItem = PropertyCardAYCEUiModel(
            photosCarrousel = CarrouselPhotosPagerUiModel(
                photosUrlList = itemView.mediaList.map { it.url },
                hasTourVirtual = itemView.is3dTagVisible || isOnlineGuidedTour,
                hasVideo = itemView.isVideoTagVisible,
                hasBuildingPlan = itemView.hasDescriptionPlan,
                isNewHome = isDevelopment,
                newHomeFinished = itemView.propertyDevelopmentState == PropertyDevelopmentState.Completed,
                newHomeInProgress = itemView.propertyDevelopmentState == PropertyDevelopmentState.InProgress,
                isViewed = isViewed,
                isTop = isTop,
                isOpportunity = isOpportunity,
                matchesBadges = itemView.products.labels.filterIsInstance<ProductsViewModel.Label.MatchType>()
                    .map { it.text }
            ),
            priceDescription = itemView.priceViewModel.priceDescription,
            droppedPriceAmount = itemView.priceViewModel.droppedPriceText.takeIf { itemView.priceViewModel.showLowPriceIndicator },
            date = if (isNovelty) stringProvider.getString(R.string.novelty) else dateMapper.getFormatDateList(
                itemView.listDate
            ),
            location = buildAnnotatedString {
                // The development prefix is added before the location.
                if (isDevelopment) {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.new_construction) + " · ")
                    }
                }
                // Extras below always decode the info description and then append the features
                // description with no separator; unlike the recommendation card, there is no blank
                // check first.
                append(itemView.location)
            },
            location2 = itemView.location2,
            extras = "${itemView.info.description.fromHtmlCompat()}${itemView.features.description}",
            onDiscardClick = {},
            isFavorite = isFavorite,
            brandingLogo = if (itemView.hasLogoOnGrid) itemView.brandingLogo else null,
            isNewHome = isDevelopment,
            hasPromotionDetails = (itemView.promotionDetails?.typologiesCount ?: 0) > 0,
            hasQualitySeal = itemView.hasQualitySeal,
            hasOccupiedTag = itemView.dynamicFeatureUiModel.let {
                // The tag flags come from the item's own dynamicFeatureUiModel.
                it.contains(DynamicFeatureUiModel.OCCUPIED)
            },
            hasTemporaryRentTag = itemView.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.TEMPORARY_RENT)
            },
            hasBareOwnershipTag = itemView.dynamicFeatureUiModel.let {
                it.contains(DynamicFeatureUiModel.BARE_OWNERSHIP)
            }
        )
        // The wrapper mirrors the tier cards, and its Discarded snapshot is built from the item's
        // own photo and title description.
        return PropertyCardAYCEPresentationModel(
            propertyKey = itemView.propertyKey,
            isFavorite = favoriteIconPresentationModel(
                    itemView.favoriteIcon
                ).isSelected(),
            propertyCardAYCEUiModel = uiItem,
            favoriteIconPresentationModel = favoriteIconPresentationModel(
                itemView.favoriteIcon
            ),
            contactBarPresentationModel = itemView.contactBar,
            actionButtonsUiModel = itemView.actionButtonsUiModel,
            discardedPresentationModel = ItemPresentationModel.Discarded(
                photo = itemView.photo,
                titleDescription = itemView.titleDescription,
                propertyKey = itemView.propertyKey
            ),
            tracking = itemView.tracking,
            clickPropertyTrackModel = itemView.clickPropertyTrackModel
        )
    }

    /**
     * Builds the card for a discarded item from three parts: a fixed title string, the stored
     * photo and a subtitle cut from the title description.
     */
    fun mapDiscarded(
        itemView: ItemPresentationModel.Discarded
    ): PropertyCardDiscardedPresentationModel {
        // This is a case-sensitive search for the exact "<br />" tag, so variants such as "<br>"
        // are not matched and leave the text whole.
        val index = itemView.titleDescription.indexOf("<br />")
        // Keeps the text before the first break; for example, "Flat in Centre<br />3 rooms" gives
        // "Flat in Centre". A description that starts with the tag gives an empty subtitle, and
        // one without the tag is used whole.
        val formattedDescription = if (index == -1) {
            itemView.titleDescription
        } else {
            itemView.titleDescription.substring(0, index)
        }
        // The discarded card is keyed by the same propertyKey as the item it came from.
        return PropertyCardDiscardedPresentationModel(
            propertyKey = itemView.propertyKey,
            propertyCardDiscardedUiModel = PropertyCardDiscardedUiModel(
                photoUrl = itemView.photo,
                title = stringProvider.getString(R.string.discarded_property_title),
                subtitle = formattedDescription
            )
        )
    }

    /**
     * Returns the snapshot stored when the card was mapped, but only for AYCE, advanced, basic and
     * premium cards. Every other type, whatever fields it has, is logged and yields null, so
     * callers must handle null.
     */
    fun mapToDiscarded(propertyCardPresentationModel: PropertyCardPresentationModel): ItemPresentationModel.Discarded? {
        return when (propertyCardPresentationModel) {
            is PropertyCardAYCEPresentationModel -> propertyCardPresentationModel.discardedPresentationModel
            is PropertyCardAdvancedPresentationModel -> propertyCardPresentationModel.discardedPresentationModel
            is PropertyCardBasicPresentationModel -> propertyCardPresentationModel.discardedPresentationModel
            is PropertyCardPremiumPresentationModel -> propertyCardPresentationModel.discardedPresentationModel
            else -> {
                // The error is logged through Timber rather than thrown, so the call returns
                // normally with null.
                Timber.e("Trying to discard a non-discardable item")
                null
            }
        }
    }

    /**
     * The Selected branch casts to FavoriteIconButtonUiModel.Selected, so isSelected must be true
     * only for that subtype or the cast throws ClassCastException. After the cast the parameter is
     * smart-cast, which is why favoriteId can be read on the following line. fromDetail is always
     * false here.
     */
    private fun favoriteIconPresentationModel(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ): FavoriteIconPresentationModel {
        // Both branches set propertyKey and build the tracking model from the same
        // favoriteIconTrack; only Selected carries favoriteId.
        return if (favoriteIconButtonUiModel.isSelected) {
            FavoriteIconPresentationModel.Selected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                trackingModel = favoriteIconEventTrackingMapper.map(
                    favoriteIconButtonUiModel.favoriteIconTrack
                ),
                fromDetail = false,
                promotionId = (favoriteIconButtonUiModel as FavoriteIconButtonUiModel.Selected).favoriteIconTrack.promotionId,
                favoriteId = favoriteIconButtonUiModel.favoriteId
            )
        } else {
            // UnSelected has no favoriteId, and here promotionId is read from the base type
            // without any cast.
            FavoriteIconPresentationModel.UnSelected(
                propertyKey = favoriteIconButtonUiModel.propertyKey,
                trackingModel = favoriteIconEventTrackingMapper.map(
                    favoriteIconButtonUiModel.favoriteIconTrack
                ),
                fromDetail = false,
                promotionId = favoriteIconButtonUiModel.favoriteIconTrack.promotionId
            )
        }
    }
}
