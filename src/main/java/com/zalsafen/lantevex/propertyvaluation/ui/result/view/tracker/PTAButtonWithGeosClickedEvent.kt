/*
 * Defines the fixed event for a PTA button click when location levels are available.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Shares its name and label with the without-geos variant; only page_type differs, and there is no
 * position property.
 */
object PTAButtonWithGeosClickedEvent : Event(
    name = "PTA Button Clicked",
    extraProperties = arrayOf(
        "label" to "pta_property_valuation",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION_SELL.toString()
    )
)
