/*
 * Sealed hierarchy of location-filter events, where the base passes its name and string pairs on
 * to Event through the spread operator.
 */
package com.zalsafen.lantevex.tracking.model.filters

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventLocationLevel(
    name: String,
    vararg extraProperties: Pair<String, String>
) : Event(name, *extraProperties) {

    object LocationNextLevelClicked : EventLocationLevel(
        "Show Locations Filter Button Clicked",
        "label" to "show_districts_and_neighbourhoods"
    )
}
