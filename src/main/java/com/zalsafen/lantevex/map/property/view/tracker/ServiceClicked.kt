/*
 * Defines the analytics event for a pressed service chip, whose extra properties are built once
 * from the label and sell type given at construction.
 */
package com.zalsafen.lantevex.map.property.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.SellType

data class ServiceClicked(
    private val label: String,
    private val sellType: SellType
) : Event(
    name = "Explore Services Showed",
    extraProperties = arrayOf(
        "page_type" to PageType.DETAIL,
        "label" to label,
        "channel" to "ADS".lowercase(),
        "sell_type" to sellType
    )
)
