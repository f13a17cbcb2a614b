/*
 * Defines the fixed event for a privacy link click in the valuation-tool flow of the results page.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Shares its name with SellWithAgencyPrivacyPolicyClicked, so label, channel and page_type are
 * what tell the two flows apart.
 */
object PrivacyPolicyClicked : Event(
    name = "Privacy Link Clicked",
    extraProperties = arrayOf(
        "label" to "privacy_link",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION_SELL.toString(),
        "position" to "property_valuation_results"
    )
)
