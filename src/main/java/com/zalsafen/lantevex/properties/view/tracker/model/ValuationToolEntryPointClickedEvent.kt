/*
 * Builds a tracking event with a fixed name and four fixed properties; the channel value
 * "ADS".lowercase() is sent as "ads".
 */
package com.zalsafen.lantevex.properties.view.tracker.model

import com.zalsafen.lantevex.tracking.model.Event

class ValuationToolEntryPointClickedEvent : Event(
    EVENT_NAME,
    arrayOf(
        "channel" to "ADS".lowercase(),
        "page_type" to "list",
        "position" to "up",
        "label" to "property_valuation"
    )
) {

    private companion object {
        const val EVENT_NAME = "Property Valuation Landing Button Clicked"
    }
}
