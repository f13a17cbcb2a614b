/*
 * Defines the favorite add and remove analytics events as a sealed hierarchy over Event. Each
 * event fixes a name and a list of extra key-value properties at version 2. Added and Removed each
 * group two variants, and most of them spread the favorite payload's pairs. Added.Ok also appends
 * a lowercased form name, and Added.Success appends a products entry.
 */
package com.zalsafen.lantevex.tracking.model

import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel
import java.util.Locale

sealed class EventFavorite(
    name: String,
    vararg pairs: Pair<String, Any?>,
    override val version: Int = 2,
) : Event(
    name = name,
    extraProperties = pairs
) {
    sealed class Added(
        name: String,
        vararg pairs: Pair<String, Any?>
    ) : EventFavorite(
        name = name,
        pairs = pairs
    ) {
        data class Ok(
            private val favoriteEvent: FavoriteEventTrackingModel,
            private val formName: FormName
        ) : Added(
            name = "Favourite Added",
            *favoriteEvent.toPair(),
            "form_name" to formName.name.lowercase(Locale.US)
        )

        data class Success(
            private val favoriteEvent: FavoriteEventTrackingModel
        ) : Added(
            name = "Favourite Added Success",
            *favoriteEvent.toPair(),
            "products" to arrayOf(favoriteEvent.merchan.toMap())
        )
    }

    sealed class Removed(
        name: String,
        vararg pairs: Pair<String, Any?>
    ) : EventFavorite(
        name = name,
        pairs = pairs
    ) {
        data class Ok(
            private val favoriteEvent: FavoriteEventTrackingModel
        ) : Removed(
            name = "Favourite Removed",
            *favoriteEvent.toPair()
        )

        /**
         * Carries only the event name, with no payload properties.
         */
        object Success : Removed(
            name = "Favourite Removed Success"
        )
    }
}
