/*
 * Models property list entries. Property holds one listing's full card data. Basic, Advanced,
 * Premium and SuperTop each wrap a Property and copy many of its fields into body values once, at
 * construction. Adjacent repeats those fields without wrapping one. Every dismissible variant
 * extends PropertyItemPresentationModel and uses buildDiscarded to reduce itself to a Discarded
 * item with only photo, title and key. Three extension properties read tracking, click tracking
 * and the favorite icon from any item, reaching through the wrapped Property for the tier wrappers
 * and yielding null for unlisted types.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.base.domain.enums.MatchType
import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.properties.ui.components.model.DynamicFeatureUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Property and the PropertyCard models return their own tracking, and the Premium, Advanced, Basic
 * and SuperTop wrappers return the tracking of their wrapped property. Every other case yields
 * null, for example Adjacent, whose tracking is private, and Discarded, which has none.
 */
val ItemPresentationModel.trackingModel: PropertyItemTrackingViewModel?
    get() = when (this) {
        is ItemPresentationModel.Property -> this.tracking
        is ItemPresentationModel.Premium -> property.tracking
        is ItemPresentationModel.Advanced -> property.tracking
        is ItemPresentationModel.Basic -> property.tracking
        is ItemPresentationModel.SuperTop -> property.tracking
        is PropertyCardAYCEPresentationModel -> this.tracking
        is PropertyCardAdvancedPresentationModel -> this.tracking
        is PropertyCardBasicPresentationModel -> this.tracking
        is PropertyCardPremiumPresentationModel -> this.tracking
        is PropertyCardSuperTopPresentationModel -> this.tracking
        else -> null
    }

/**
 * Dispatches the same way as trackingModel, but for the click event model; Adjacent has no such
 * field, so it falls to null along with Discarded.
 */
val ItemPresentationModel.clickPropertyTrackingModel: ClickPropertyEventTrackingModel?
    get() = when (this) {
        is ItemPresentationModel.Property -> this.clickPropertyTrackModel
        is ItemPresentationModel.Premium -> property.clickPropertyTrackModel
        is ItemPresentationModel.Advanced -> property.clickPropertyTrackModel
        is ItemPresentationModel.Basic -> property.clickPropertyTrackModel
        is ItemPresentationModel.SuperTop -> property.clickPropertyTrackModel
        is PropertyCardAYCEPresentationModel -> this.clickPropertyTrackModel
        is PropertyCardAdvancedPresentationModel -> this.clickPropertyTrackModel
        is PropertyCardBasicPresentationModel -> this.clickPropertyTrackModel
        is PropertyCardPremiumPresentationModel -> this.clickPropertyTrackModel
        is PropertyCardSuperTopPresentationModel -> this.clickPropertyTrackModel
        else -> null
    }

/**
 * Only Property, Premium, Advanced, Basic and Adjacent give an icon; SuperTop, Discarded and the
 * PropertyCard models get null. For the three wrappers it reads property.favoriteIcon, not the
 * wrapper's own var. Where the static type is already one of these classes, the member property is
 * used instead, because members win over extensions.
 */
val ItemPresentationModel.favoriteIcon: FavoriteIconButtonUiModel?
    get() = when (this) {
        is ItemPresentationModel.Property -> this.favoriteIcon
        is ItemPresentationModel.Premium -> property.favoriteIcon
        is ItemPresentationModel.Advanced -> property.favoriteIcon
        is ItemPresentationModel.Basic -> property.favoriteIcon
        is ItemPresentationModel.Adjacent -> this.favoriteIcon
        else -> null
    }

/**
 * Each subclass overrides propertyKey with its own constructor property and passes the same value
 * up, so the key takes part in every data class's equals and hashCode.
 */
sealed class ItemPresentationModel(
    open val propertyKey: PropertyKeyPresentationModel,
) : PropertyEntryViewModel {

    /**
     * Parent of every item that can be dismissed; Discarded extends the root directly, so it
     * offers no buildDiscarded of its own.
     */
    sealed class PropertyItemPresentationModel(
        override val propertyKey: PropertyKeyPresentationModel,
    ) : ItemPresentationModel(
        propertyKey = propertyKey
    ) {

        /**
         * Implementations keep only photo, titleDescription and propertyKey, taken from the item
         * itself or from its wrapped Property.
         */
        abstract fun buildDiscarded(): Discarded
    }

    /**
     * Full card data for one listing, and the inner model of every tier wrapper. Private
     * constructor values such as coordinates, distance, background and propertyType are hidden
     * from callers, but they still count in equals, hashCode and toString and can be set through
     * copy. Because favoriteIcon is a constructor var, reassigning it changes this instance's
     * equals and hashCode results.
     */
    data class Property(
        private val longitude: Double,
        private val latitude: Double,
        val photo: String,
        private val distance: String,
        val titleDescription: String,
        val info: PropertyItemInfoViewModel,
        val listDate: String,
        val isViewed: Boolean,
        val mediaList: List<MediaUrl>,
        val location: String,
        val location2: String,
        override val propertyKey: PropertyKeyPresentationModel,
        val matchType: MatchType,
        val contactBar: ContactBarPresentationModel,
        val products: ProductsViewModel,
        val features: PropertyItemFeaturesViewModel,
        val tracking: PropertyItemTrackingViewModel,
        val clickPropertyTrackModel: ClickPropertyEventTrackingModel,
        val isVideoTagVisible: Boolean,
        val is3dTagVisible: Boolean,
        var favoriteIcon: FavoriteIconButtonUiModel,
        val adContactedRowUiModel: AdContactedRowUiModel?,
        val shareIcon: PropertyIconSharePresentationModel?,
        val actionButtonsUiModel: CardActionsButtonUiModel?,
        private val background: Background,
        val propertyPosition: Int,
        val priceViewModel: PropertyItemPriceViewModel,
        val brandingLogo: String?,
        private val propertyType: String,
        val hasLogoOnGrid: Boolean,
        val hasQualitySeal: Boolean,
        val propertyDevelopmentState: PropertyDevelopmentState?,
        val hasDescriptionPlan: Boolean,
        val promotionDetails: PromotionDetails?,
        val dynamicFeatureUiModel: List<DynamicFeatureUiModel>,
        val agency: PropertyAgencyUiModel?,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey
    ) {

        // Media, price, tracking and all other fields are dropped, so they cannot be recovered
        // from the result.
        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = photo,
                titleDescription = titleDescription,
                propertyKey = propertyKey,
            )
        }

        // Held privately by Property and, through Property.Background, by Adjacent, so outside
        // code sees it only via equals, hashCode, toString or copy.
        enum class Background {
            White,
            Highlighted
        }

        companion object
    }

    /**
     * Two-part title with an optional image URL; Advanced, Premium and SuperTop hold it as
     * nullable, while Basic carries a brandingLogo string instead.
     */
    data class Branding(
        val titleFirstPart: String,
        val titleSecondPart: String,
        val imageUrl: String?,
    )

    /**
     * Wrapper around a Property. Its listDate, location, location2, propertyType and
     * promotionDetails are separate constructor values, and nothing here keeps them equal to the
     * same-named fields of property.
     */
    data class Basic(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val brandingLogo: String?,
        val features: List<Premium.Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
        val promotionDetails: PromotionDetails?,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey,
    ) {

        /**
         * These body values are read once from property during construction and are not
         * constructor properties, so equals, hashCode, toString and copy ignore them; copy
         * recomputes them from whatever property it receives.
         */
        val priceViewModel = property.priceViewModel
        val products = property.products
        val mediaList = property.mediaList
        val isViewed = property.isViewed
        val propertyPosition = property.propertyPosition
        val isVideoTagVisible = property.isVideoTagVisible
        val is3dTagVisible = property.is3dTagVisible
        val contactBar = property.contactBar
        /**
         * Private, so callers reach the share icon only through property.shareIcon.
         */
        private val shareIcon = property.shareIcon
        val actionButtonsUiModel = property.actionButtonsUiModel
        /**
         * Starts as property.favoriteIcon. Assigning either one later leaves the other unchanged,
         * and a copy resets this var from its property.
         */
        var favoriteIcon = property.favoriteIcon
        val hasLogoOnGrid = property.hasLogoOnGrid
        val hasQualitySeal = property.hasQualitySeal
        val hasDescriptionPlan = property.hasDescriptionPlan
        val propertyDevelopmentState = property.propertyDevelopmentState

        /**
         * Photo and title come from the wrapped property because the wrapper has no such fields of
         * its own.
         */
        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = property.photo,
                titleDescription = property.titleDescription,
                propertyKey = propertyKey,
            )
        }

        companion object
    }

    /**
     * Same layout as Basic, except that a nullable Branding replaces brandingLogo.
     */
    data class Advanced(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val branding: Branding?,
        val features: List<Premium.Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
        val promotionDetails: PromotionDetails?,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey,
    ) {

        /**
         * One-time snapshots of property, outside equals and copy, exactly as in Basic.
         */
        val products = property.products
        val mediaList = property.mediaList
        val isViewed = property.isViewed
        val priceViewModel = property.priceViewModel
        val propertyPosition = property.propertyPosition
        val isVideoTagVisible = property.isVideoTagVisible
        val is3dTagVisible = property.is3dTagVisible
        val contactBar = property.contactBar
        private val shareIcon = property.shareIcon
        val actionButtonsUiModel = property.actionButtonsUiModel
        var favoriteIcon = property.favoriteIcon
        val hasLogoOnGrid = property.hasLogoOnGrid
        val hasDescriptionPlan = property.hasDescriptionPlan
        val hasQualitySeal = property.hasQualitySeal
        val propertyDevelopmentState = property.propertyDevelopmentState

        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = property.photo,
                titleDescription = property.titleDescription,
                propertyKey = propertyKey,
            )
        }

        companion object
    }

    /**
     * Unlike Basic and Advanced, it has no promotionDetails constructor value; the value is read
     * from property in the body and so stays out of equals and copy.
     */
    data class Premium(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val branding: Branding?,
        val features: List<Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey,
    ) {

        val products = property.products
        val mediaList = property.mediaList
        val isViewed = property.isViewed
        val priceViewModel = property.priceViewModel
        val propertyPosition = property.propertyPosition
        val isVideoTagVisible = property.isVideoTagVisible
        val is3dTagVisible = property.is3dTagVisible
        val contactBar = property.contactBar
        private val shareIcon = property.shareIcon
        val actionButtonsUiModel = property.actionButtonsUiModel
        var favoriteIcon = property.favoriteIcon
        val hasLogoOnGrid = property.hasLogoOnGrid
        val hasQualitySeal = property.hasQualitySeal
        val propertyDevelopmentState = property.propertyDevelopmentState
        val hasDescriptionPlan = property.hasDescriptionPlan
        val promotionDetails = property.promotionDetails

        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = property.photo,
                titleDescription = property.titleDescription,
                propertyKey = propertyKey,
            )
        }

        /**
         * An Int icon resource plus a title; Basic, Advanced and SuperTop reuse this type for
         * their feature lists.
         */
        data class Feature(
            val iconRes: Int,
            val title: String,
        )

        companion object
    }

    /**
     * Standalone variant that repeats the Property fields instead of wrapping a Property. It lacks
     * a click tracking model and a quality seal flag, keeps tracking private, and adds a private
     * showActionsModal flag.
     */
    data class Adjacent(
        private val longitude: Double,
        private val latitude: Double,
        private val photo: String,
        private val distance: String,
        private val titleDescription: String,
        val info: PropertyItemInfoViewModel,
        val listDate: String,
        val isViewed: Boolean,
        val mediaList: List<MediaUrl>,
        val location: String,
        val location2: String,
        override val propertyKey: PropertyKeyPresentationModel,
        private val matchType: MatchType,
        val contactBar: ContactBarPresentationModel,
        val products: ProductsViewModel,
        val features: PropertyItemFeaturesViewModel,
        private val tracking: PropertyItemTrackingViewModel,
        val isVideoTagVisible: Boolean,
        val is3dTagVisible: Boolean,
        var favoriteIcon: FavoriteIconButtonUiModel,
        val shareIcon: PropertyIconSharePresentationModel?,
        private val showActionsModal: Boolean,
        val actionButtonsUiModel: CardActionsButtonUiModel?,
        private val background: Property.Background,
        val propertyPosition: Int,
        val priceViewModel: PropertyItemPriceViewModel,
        val brandingLogo: String?,
        private val propertyType: String,
        val hasLogoOnGrid: Boolean,
        val propertyDevelopmentState: PropertyDevelopmentState?,
        val hasDescriptionPlan: Boolean,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey
    ) {

        /**
         * Uses its own private photo and title, which are otherwise unreadable from outside.
         */
        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = photo,
                titleDescription = titleDescription,
                propertyKey = propertyKey,
            )
        }
    }

    /**
     * Both values are nullable, and promotionName is private, so only typologiesCount can be read
     * directly.
     */
    data class PromotionDetails(
        private val promotionName: String?,
        val typologiesCount: Int?,
    )

    /**
     * Minimal form produced by buildDiscarded; all three extension properties above return null
     * for it.
     */
    data class Discarded(
        val photo: String,
        val titleDescription: String,
        override val propertyKey: PropertyKeyPresentationModel,
    ) : ItemPresentationModel(propertyKey = propertyKey) {

        companion object
    }

    /**
     * Like Premium, it takes promotionDetails from property in the body. The favoriteIcon
     * extension does not list it, so that extension returns null here.
     */
    data class SuperTop(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val branding: Branding?,
        val features: List<Premium.Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
    ) : PropertyItemPresentationModel(
        propertyKey = propertyKey
    ) {

        val products = property.products
        val mediaList = property.mediaList
        val isViewed = property.isViewed
        val priceViewModel = property.priceViewModel
        val propertyPosition = property.propertyPosition
        val isVideoTagVisible = property.isVideoTagVisible
        val is3dTagVisible = property.is3dTagVisible
        val contactBar = property.contactBar
        private val shareIcon = property.shareIcon
        val actionButtonsUiModel = property.actionButtonsUiModel
        var favoriteIcon = property.favoriteIcon
        val hasLogoOnGrid = property.hasLogoOnGrid
        val hasQualitySeal = property.hasQualitySeal
        val propertyDevelopmentState = property.propertyDevelopmentState
        val hasDescriptionPlan = property.hasDescriptionPlan
        val promotionDetails = property.promotionDetails
        /**
         * Null whenever property.agency is null; otherwise it is the brandInfo of that agency,
         * read once at construction.
         */
        val brandInfo = property.agency?.brandInfo

        override fun buildDiscarded(): Discarded {
            return Discarded(
                photo = property.photo,
                titleDescription = property.titleDescription,
                propertyKey = propertyKey,
            )
        }

        companion object
    }
}
