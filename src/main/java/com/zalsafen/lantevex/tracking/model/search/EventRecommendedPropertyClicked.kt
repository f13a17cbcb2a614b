/*
 * Defines recommender-card click events that pass their name and key-value extras on to Event.
 * They report version 2 unless a subclass passes another value.
 */
package com.zalsafen.lantevex.tracking.model.search

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType

sealed class EventRecommendedPropertyClicked(
    name: String,
    vararg extras: Pair<String, Any>,
    override val version: Int = 2
) : Event(
    name,
    *extras
) {
    /**
     * The position is sent one-based, so index 0 is tracked as list_position 1. The reload and
     * category values are fixed strings, and recsys_place takes the place type's algorithmUsed.
     */
    data class RecommendationClicked(
        val propertyId: String,
        val transactionType: String,
        private val recommendationPosition: Int,
        val recsysPlace: RecsysPlaceType
    ) : EventRecommendedPropertyClicked(
        "Recommender Card Clicked",
        "id" to propertyId,
        "transaction" to transactionType,
        "reload" to "0",
        "category" to "ads",
        "list_position" to recommendationPosition + 1,
        "recsys_place" to recsysPlace.algorithmUsed
    )
}
