/*
 * Describes how a property screen was opened: by an explicit property key, by a deep-link URL with
 * an optional referrer and marketplace tracking, or by neither, which is Empty.
 */
package com.zalsafen.lantevex.property.ui.view.model

import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

sealed class PropertyArguments {
    data class Standard(val propertyKeyPresentationModel: PropertyKeyPresentationModel) :
        PropertyArguments() {
        companion object
    }

    data class FromUrl(
        val url: UrlArgument,
        val referrer: ReferrerArgument?,
        val marketplaceTrack: MarketplaceTrack?
    ) :
        PropertyArguments() {
        companion object
    }

    data object Empty : PropertyArguments()
}
