/*
 * Declares a sealed family of tracking events whose one case reports a remove-filters click with a
 * fixed label.
 */
package com.zalsafen.lantevex.tracking.model.search

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventNoResults(
    name: String,
    vararg properties: Pair<String, String>
) : Event(name, *properties) {

    object RemoveFiltersClicked : EventNoResults(
        name = "Remove Filters Clicked",
        "label" to "remove_filters"
    )
}
