/*
 * Defines the analytics events for adding and removing a favourite. Each one is an Event with a
 * fixed name, a list of properties and a schema version; the Added variants also attach the
 * favourite's merchandise map as a one-element "products" array.
 */
package com.zalsafen.lantevex.tracking.model.favorites

import com.zalsafen.lantevex.tracking.model.Event

/**
 * Version defaults to 3. Removed events keep that default because Removed passes none, while Added
 * requires callers to pass their own.
 */
sealed class EventFavorite(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
    override val version: Int = 3
) : Event(name, *extraProperties) {

    sealed class Added(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
        version: Int
    ) : EventFavorite(name, *extraProperties, version = version) {

        data class Ok(val favoriteEvent: FavoriteEventTrackingModel) : Added("Favourite Added", *favoriteEvent.toPair(), "products" to arrayOf(favoriteEvent.merchan.toMap()), version = 4)

        /**
         * favoritedCount may be null and is still sent under the "configuration" key, with version
         * 5.
         */
        data class Success(
            val favoriteEvent: FavoriteEventTrackingModel,
            val favoritedCount: Int?
        ) : Added(
            "Favourite Added Success",
            *favoriteEvent.toPair(listOf("region_level2")), "products" to arrayOf(favoriteEvent.merchan.toMap()), "configuration" to favoritedCount,
            version = 5
        )
    }

    sealed class Removed(name: String, vararg extraProperties: Pair<String, Any?>) :
        EventFavorite(name, *extraProperties) {

        data class Ok(val favoriteEvent: FavoriteEventTrackingModel) : Removed(
            "Favourite Removed",
            *favoriteEvent.toPair(listOf("region_level2"))
        )

        /**
         * Carries no properties, so it is a singleton.
         */
        data object Success : Removed("Favourite Removed Success")
    }
}
