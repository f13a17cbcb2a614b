/*
 * Defines the sealed family of property list items and three extension properties that read
 * tracking, click tracking and favourite icon from any item. Property and Adjacent hold their card
 * data directly. PropertyBasic, PropertyPremium and PropertyAdvanced wrap a Property and copy many
 * of its values into body fields when they are constructed. Every PropertyItemViewModel can build
 * a Discarded item, which keeps only photo, title and key. The extensions read Property directly
 * and reach through `property` for the three wrappers. Adjacent and Discarded fall to the else
 * branch and give null.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.base.domain.enums.MatchType
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyDevelopmentState
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Adjacent has its own tracking value, but it is private, so this getter returns null for Adjacent
 * as well as for Discarded.
 */
val ItemViewModel.trackingModel: PropertyItemTrackingViewModel?
    get() = when (this) {
        is ItemViewModel.Property -> tracking
        is ItemViewModel.PropertyPremium -> property.tracking
        is ItemViewModel.PropertyAdvanced -> property.tracking
        is ItemViewModel.PropertyBasic -> property.tracking
        else -> null
    }

/**
 * Only Property and the three wrappers carry a click model, so every other subtype yields null.
 */
val ItemViewModel.clickPropertyTrackingModel: ClickPropertyEventTrackingModel?
    get() = when (this) {
        is ItemViewModel.Property -> clickPropertyTrackModel
        is ItemViewModel.PropertyPremium -> property.clickPropertyTrackModel
        is ItemViewModel.PropertyAdvanced -> property.clickPropertyTrackModel
        is ItemViewModel.PropertyBasic -> property.clickPropertyTrackModel
        else -> null
    }

/**
 * Inside the smart-cast branch, the member favoriteIcon wins over this extension, so the getter
 * does not call itself. For wrappers it reads the inner property's icon, not the wrapper's own
 * favoriteIcon var, so a value assigned to the wrapper's var is not seen here.
 */
val ItemViewModel.favoriteIcon: FavoriteIconButtonUiModel?
    get() = when (this) {
        is ItemViewModel.Property -> favoriteIcon
        is ItemViewModel.PropertyPremium -> property.favoriteIcon
        is ItemViewModel.PropertyAdvanced -> property.favoriteIcon
        is ItemViewModel.PropertyBasic -> property.favoriteIcon
        else -> null
    }

/**
 * Every subtype overrides propertyKey and passes it up to this constructor, so the key is always
 * readable from the base type.
 */
sealed class ItemViewModel(open val propertyKey: PropertyKeyPresentationModel) : PropertyEntryViewModel {
    /**
     * As a data class, all of these constructor values, including the var favoriteIcon, take part
     * in equals, hashCode and copy. Reassigning favoriteIcon therefore changes the result of
     * equality checks.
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
        val background: Background,
        val propertyPosition: Int,
        val priceViewModel: PropertyItemPriceViewModel,
        val brandingLogo: String?,
        private val propertyType: String,
        val hasLogoOnGrid: Boolean,
        val propertyDevelopmentState: PropertyDevelopmentState?,
        val hasDescriptionPlan: Boolean,
        val promotionDetails: PromotionDetails?,
    ) : PropertyItemViewModel(propertyKey) {
        // Adjacent reuses this enum, so a new value here also becomes available to Adjacent.
        enum class Background { White, Highlighted }
        // Keeps photo, title and key and drops all other card data.
        override fun buildDiscarded() = Discarded(
            photo = this.photo,
            titleDescription = this.titleDescription,
            propertyKey = this.propertyKey
        )
    }

    /**
     * Has most of Property's fields, but several of them, such as tracking, match type and share
     * icon, are private, so the extensions and other outside code cannot read them.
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
        private val shareIcon: PropertyIconSharePresentationModel?,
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
    ) : PropertyItemViewModel(propertyKey) {
        /**
         * Builds the Discarded item from the private photo and title, which outside code cannot
         * reach.
         */
        override fun buildDiscarded() = Discarded(
            photo = this.photo,
            titleDescription = this.titleDescription,
            propertyKey = this.propertyKey
        )
    }

    /**
     * Sealed so that exactly the five item kinds shown here can turn into a Discarded entry;
     * Discarded itself derives from ItemViewModel and so cannot be discarded again.
     */
    sealed class PropertyItemViewModel(
        override val propertyKey: PropertyKeyPresentationModel
    ) : ItemViewModel(propertyKey) {
        /**
         * Each implementation gives photo, title and key; callers can swap an item for its
         * discarded form without knowing its concrete type.
         */
        abstract fun buildDiscarded(): Discarded
    }
    /**
     * Has a plain brandingLogo string where Premium and Advanced have a Branding object, but it
     * shares their Feature type for its feature list.
     */
    data class PropertyBasic(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val brandingLogo: String?,
        val features: List<PropertyPremium.Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
    ) : PropertyItemViewModel(propertyKey = propertyKey) {
        /**
         * Photo and title come from the inner property, while the key is the wrapper's own;
         * nothing checks that the two keys match.
         */
        override fun buildDiscarded() = Discarded(
            photo = property.photo,
            titleDescription = property.titleDescription,
            propertyKey = this.propertyKey
        )

        // Card values taken over from the wrapped property
        val products: ProductsViewModel = property.products
        /**
         * These body fields sit outside the constructor, so data-class equals, hashCode and
         * toString ignore them. A copy with a new property re-runs them, so they follow the new
         * property.
         */
        val mediaList: List<MediaUrl> = property.mediaList
        val isViewed: Boolean = property.isViewed
        val priceViewModel: PropertyItemPriceViewModel = property.priceViewModel
        val propertyPosition: Int = property.propertyPosition
        val isVideoTagVisible: Boolean = property.isVideoTagVisible
        val is3dTagVisible: Boolean = property.is3dTagVisible
        val contactBar: ContactBarPresentationModel = property.contactBar
        private val shareIcon: PropertyIconSharePresentationModel? = property.shareIcon
        val actionButtonsUiModel: CardActionsButtonUiModel? = property.actionButtonsUiModel
        /**
         * Starts as the inner property's icon. If it is reassigned, copy() resets it to
         * property.favoriteIcon, and the favoriteIcon extension never reads it.
         */
        var favoriteIcon: FavoriteIconButtonUiModel = property.favoriteIcon
        val hasLogoOnGrid: Boolean = property.hasLogoOnGrid
        val propertyDevelopmentState: PropertyDevelopmentState? = property.propertyDevelopmentState
    }

    /**
     * Same wrapping pattern as PropertyBasic, with an optional Branding block in place of a logo
     * string.
     */
    data class PropertyPremium(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val branding: Branding?,
        val features: List<Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
    ) : PropertyItemViewModel(propertyKey = propertyKey) {
        /**
         * Uses the wrapper's key with the inner property's photo and title, as the other wrappers
         * do.
         */
        override fun buildDiscarded() = Discarded(
            photo = property.photo,
            titleDescription = property.titleDescription,
            propertyKey = this.propertyKey
        )

        // Card values taken over from the wrapped property
        val products: ProductsViewModel = property.products
        val mediaList: List<MediaUrl> = property.mediaList
        val isViewed: Boolean = property.isViewed
        val priceViewModel: PropertyItemPriceViewModel = property.priceViewModel
        val propertyPosition: Int = property.propertyPosition
        val isVideoTagVisible: Boolean = property.isVideoTagVisible
        val is3dTagVisible: Boolean = property.is3dTagVisible
        val contactBar: ContactBarPresentationModel = property.contactBar
        private val shareIcon: PropertyIconSharePresentationModel? = property.shareIcon
        val actionButtonsUiModel: CardActionsButtonUiModel? = property.actionButtonsUiModel
        /**
         * As in PropertyBasic, this var is reset by copy() and is not read by the favoriteIcon
         * extension.
         */
        var favoriteIcon: FavoriteIconButtonUiModel = property.favoriteIcon
        val hasLogoOnGrid: Boolean = property.hasLogoOnGrid
        val propertyDevelopmentState: PropertyDevelopmentState? = property.propertyDevelopmentState

        /**
         * Basic and Advanced use this type too, so a change here affects the feature lists of all
         * three wrappers.
         */
        data class Feature(
            val iconRes: Int,
            val title: String
        )
    }

    /**
     * Adds private promotionDetails to the Premium shape; Property has a public promotionDetails
     * of its own, and this one is not taken from it.
     */
    data class PropertyAdvanced(
        override val propertyKey: PropertyKeyPresentationModel,
        val property: Property,
        val branding: Branding?,
        val features: List<PropertyPremium.Feature>,
        val listDate: String,
        val location: String,
        val location2: String,
        private val propertyType: String,
        private val promotionDetails: PromotionDetails?,
    ) : PropertyItemViewModel(propertyKey = propertyKey) {
        /**
         * Same discard rule as the other wrappers: the key comes from the wrapper, photo and title
         * from the inner property.
         */
        override fun buildDiscarded() = Discarded(
            photo = property.photo,
            titleDescription = property.titleDescription,
            propertyKey = this.propertyKey
        )

        // Card values taken over from the wrapped property
        val products: ProductsViewModel = property.products
        val mediaList: List<MediaUrl> = property.mediaList
        val isViewed: Boolean = property.isViewed
        val priceViewModel: PropertyItemPriceViewModel = property.priceViewModel
        val propertyPosition: Int = property.propertyPosition
        val isVideoTagVisible: Boolean = property.isVideoTagVisible
        val is3dTagVisible: Boolean = property.is3dTagVisible
        val contactBar: ContactBarPresentationModel = property.contactBar
        private val shareIcon: PropertyIconSharePresentationModel? = property.shareIcon
        val actionButtonsUiModel: CardActionsButtonUiModel? = property.actionButtonsUiModel
        var favoriteIcon: FavoriteIconButtonUiModel = property.favoriteIcon
        val hasLogoOnGrid: Boolean = property.hasLogoOnGrid
        /**
         * Copied once at construction, like the other body fields above; later changes to the
         * inner property's var favoriteIcon are not reflected here.
         */
        val propertyDevelopmentState: PropertyDevelopmentState? = property.propertyDevelopmentState
    }

    /**
     * The title comes in two parts, and imageUrl may be null, so a branding block can exist
     * without an image.
     */
    data class Branding(
        val titleFirstPart: String,
        val titleSecondPart: String,
        val imageUrl: String?
    )

    /**
     * Both fields may be null; the promotion name is private, so only typologiesCount is readable.
     */
    data class PromotionDetails(
        private val promotionName: String?,
        val typologiesCount: Int?,
    )

    /**
     * Derives from ItemViewModel directly, so it has no buildDiscarded, and every extension above
     * returns null for it.
     */
    data class Discarded(
        val photo: String,
        val titleDescription: String,
        override val propertyKey: PropertyKeyPresentationModel
    ) : ItemViewModel(propertyKey)
}
