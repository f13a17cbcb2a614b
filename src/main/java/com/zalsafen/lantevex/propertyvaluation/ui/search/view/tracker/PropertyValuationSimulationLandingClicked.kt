/*
 * Click event for the valuation landing button. Unlike the other events here, its channel is "ads"
 * and its page type is "detail"; the position is recorded as given.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

internal class PropertyValuationSimulationLandingClicked(position: String) : Event(
    name = "Property Valuation Landing Button Clicked",
    arrayOf(
        "label" to "property_valuation",
        "channel" to "ADS".lowercase(Locale.ROOT),
        "page_type" to "detail",
        "position" to position
    )
)
