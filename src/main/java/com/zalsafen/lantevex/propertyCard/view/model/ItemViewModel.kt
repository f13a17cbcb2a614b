package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Property holds tracking itself. PropertyPremium, PropertyAdvanced and PropertyBasic wrap a
 * property and read from it. Any other ItemViewModel gives null, so a new subtype that wraps a
 * property must also be added here.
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
 * Same dispatch as trackingModel, for the click event model.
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
 * Same dispatch. Null means no icon for that item.
 */
val ItemViewModel.favoriteIcon: FavoriteIconButtonUiModel?
    get() = when (this) {
        is ItemViewModel.Property -> favoriteIcon
        is ItemViewModel.PropertyPremium -> property.favoriteIcon
        is ItemViewModel.PropertyAdvanced -> property.favoriteIcon
        is ItemViewModel.PropertyBasic -> property.favoriteIcon
        else -> null
    }
