/*
 * Defines a single shared analytics event for a click on the valuation info link on the results
 * page, sent with fixed, unchanging properties.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * The channel is lowercased here, but the page type is sent as its plain string form.
 */
object InfoLinkClicked : Event(
    name = "Valuation Info Link Clicked",
    extraProperties = arrayOf(
        "label" to "valuation_info_link",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION_SELL.toString(),
        "position" to "property_valuation_results"
    )
)
