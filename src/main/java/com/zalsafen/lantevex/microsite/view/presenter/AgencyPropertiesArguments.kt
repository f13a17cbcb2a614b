/*
 * Holds the arguments for loading an agency's properties, either as an explicit index plus client
 * id or as a URL with optional referrer and marketplace tracking; both variants expose index and
 * clientId, so callers can read them without branching.
 */
package com.zalsafen.lantevex.microsite.view.presenter

import com.zalsafen.lantevex.properties.view.presenter.AgencyIdArgument
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.tracking.model.MarketplaceTrack

sealed class AgencyPropertiesArguments {
    abstract val index: Index
    abstract val clientId: AgencyIdArgument

    data class Standard(
        override val index: Index,
        override val clientId: AgencyIdArgument
    ) : AgencyPropertiesArguments() {
        companion object
    }

    data class FromUrl(
        val url: UrlArgument,
        val referrer: ReferrerArgument?,
        val marketplaceTrack: MarketplaceTrack?,
        override val clientId: AgencyIdArgument
    ) : AgencyPropertiesArguments() {
        /**
         * A URL request carries no index of its own, so it always starts from Index.first().
         */
        override val index: Index = Index.first()

        companion object
    }
}
