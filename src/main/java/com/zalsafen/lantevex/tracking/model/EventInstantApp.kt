/*
 * Declares fixed tracking events for instant-app button clicks as singletons that share one event
 * name and differ only in page_name, list or detail, and a label naming the button. The objects
 * extend Event directly, so EventInstantApp only groups them by name and is not their supertype.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventInstantApp {

    /**
     * Each pair becomes an extra property on the event, after the event name passed first.
     */
    object Install : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Do Install")
    object InstallDetail : Event("Instant App Button Clicked", "page_name" to "detail", "label" to "Do Install")
    object InstallCancel : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Dont Install")
    object Discard : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Discard")
    object DiscardDetail : Event("Instant App Button Clicked", "page_name" to "detail", "label" to "Discard")
    object Favorite : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Favorite")
    object FavoriteDetail : Event("Instant App Button Clicked", "page_name" to "detail", "label" to "Favorite")
    object CreateAlert : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Create Alert")
    object Filter : Event("Instant App Button Clicked", "page_name" to "list", "label" to "Filter")
    object SearchDetail : Event("Instant App Button Clicked", "page_name" to "detail", "label" to "Search")
}
