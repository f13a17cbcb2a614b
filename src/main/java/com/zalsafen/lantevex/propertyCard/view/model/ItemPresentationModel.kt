package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Premium, Advanced, Basic and SuperTop hold their data in a nested property, so they read it from
 * there. The PropertyCard models carry it themselves. Any other subtype gives null, so a new
 * subtype that is not added here silently loses its tracking.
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
 * Keep this branch list in step with trackingModel.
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
 * Unlike the getters above, Adjacent is covered here, while SuperTop and the PropertyCard models
 * give null. Inside the branches, favoriteIcon resolves to the member, because members win over
 * extensions, so this does not recurse.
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
