/*
 * Defines the fixed event for a PTA button click when no location levels are available.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Differs from the with-geos variant only in page_type, which is PROPERTY_VALUATION instead of
 * PROPERTY_VALUATION_SELL.
 */
object PTAButtonWithoutGeosClickedEvent : Event(
    name = "PTA Button Clicked",
    extraProperties = arrayOf(
        "label" to "pta_property_valuation",
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(),
        "page_type" to PageType.PROPERTY_VALUATION.toString()
    )
)
