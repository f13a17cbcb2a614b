/*
 * Builds an autopromo click event whose sealed parent fixes the channel, page_type and list_type
 * properties, leaving the event name, label and position to each subclass.
 */
package com.zalsafen.lantevex.tracking.model.ads

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.ListType

import java.util.Locale

sealed class EventAutopromo(name: String, label: String, position: String) : Event(
    name,
    "channel" to Channel.MY_ACCOUNT.toString().lowercase(Locale.ROOT),
    "page_type" to "list",
    "label" to label,
    "position" to position,
    "list_type" to ListType.FAVOURITES.toString()
) {
    /**
     * As a data class, two clicks with the same position are equal; position defaults to an empty
     * string.
     */
    data class AutopromoClicked(private val position: String = "") : EventAutopromo(
        "Property Valuation Landing Button Clicked",
        "property_valuation",
        position
    )
}
