/*
 * Models filter chip clicks that remove or open a subfilter. Both events take their label from the
 * chip category and send the ads channel.
 */
package com.zalsafen.lantevex.tracking.model

/**
 * Extra properties must be string pairs here, unlike the other event families, which accept Any.
 */
sealed class EventFilterChip(
    name: String,
    vararg extraProperties: Pair<String, String>
) : Event(name, *extraProperties) {

    class ClickedRemoveEvent(filterChipCategory: FilterChipCategory) : EventFilterChip(
        "Remove Subfilter Clicked",
        "label" to filterChipCategory.chipCategory,
        "channel" to Channel.ADS.rawValue
    )

    class ClickedSubfilterEvent(filterChipCategory: FilterChipCategory) : EventFilterChip(
        "Open Subfilter Clicked",
        "label" to filterChipCategory.chipCategory,
        "channel" to Channel.ADS.rawValue
    )
}
