/*
 * Click event for requesting a valuation; the caller-supplied position is recorded as given so
 * clicks from different places on screen can be told apart.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

internal class PropertyValuationRequestClicked(position: String) : Event(
    name = "Property Valuation Request Clicked",
    arrayOf(
        "label" to "valuation_request",
        "channel" to "PROPERTY_VALUATION".lowercase(Locale.ROOT),
        "page_type" to "property_valuation",
        "position" to position
    )
)
