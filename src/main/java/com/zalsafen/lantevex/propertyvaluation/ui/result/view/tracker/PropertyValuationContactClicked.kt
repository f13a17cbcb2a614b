/*
 * Defines the contact-click event for the valuation-tool flow, built fresh for each click.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * This is a class rather than an object because each click carries its own location map. That map
 * is nested whole under "properties", and null values pass through unchanged.
 */
class PropertyValuationContactClicked(
    locationLevelsTracking: Map<String, String?>
) : Event(
    name = "Property Valuation Rep Success Clicked",
    extraProperties = arrayOf(
        "label" to "valuation_report_success",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION_SELL.toString(),
        "properties" to locationLevelsTracking
    )
)
