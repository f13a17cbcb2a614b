/*
 * Declares a tracking event with no properties, sent when a search history item is selected.
 */
package com.zalsafen.lantevex.tracking.model.search

import com.zalsafen.lantevex.tracking.model.Event

sealed class EventSearchHistory(
    name: String
) : Event(name) {

    object Clicked : EventSearchHistory(
        name = "Search History Item Selected"
    )
}
