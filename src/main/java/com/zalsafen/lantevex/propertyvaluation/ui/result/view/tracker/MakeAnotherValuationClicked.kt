/*
 * Defines the fixed analytics event sent when the user asks for another valuation from the results
 * page.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Unlike the info-link and privacy events, page_type is PROPERTY_VALUATION rather than
 * PROPERTY_VALUATION_SELL.
 */
object MakeAnotherValuationClicked : Event(
    name = "Property Valuation Landing Button Clicked",
    extraProperties = arrayOf(
        "label" to "property_valuation",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION.toString(),
        "position" to "property_valuation_results"
    )
)
