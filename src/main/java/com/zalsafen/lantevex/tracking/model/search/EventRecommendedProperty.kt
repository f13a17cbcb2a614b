/*
 * Builds recommender tracking events as sealed subclasses that turn their constructor values into
 * key–value pairs passed up to Event, with version defaulting to 2 and no subclass changing it.
 */
package com.zalsafen.lantevex.tracking.model.search

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.RecsysPlaceType

/**
 * Pair values are typed Any so that numeric values such as list_position are passed on without
 * being turned into text.
 */
sealed class EventRecommendedProperty(
    name: String,
    extraProperties: Array<Pair<String, Any>>,
    override val version: Int = 2
): Event(name, *extraProperties) {

    /**
     * list_position is one-based: a recommendationPosition of 0 is sent as 1. The reload and
     * category values are fixed strings for every click.
     */
    data class RecommendationClicked(
        private val propertyId: String,
        private val transactionType: String,
        private val recommendationPosition: Int,
        private val recsysPlace: RecsysPlaceType,
        private val recommenderPosition: RecommenderPosition,
        private val pageType: PageType
    ) : EventRecommendedProperty(
        name = "Recommender Card Clicked",
        extraProperties = arrayOf(
            "id" to propertyId,
            "transaction" to transactionType,
            "reload" to "0",
            "category" to "ads",
            "list_position" to recommendationPosition + 1,
            "recsys_place" to recsysPlace.algorithmUsed,
            "position" to recommenderPosition.position,
            "page_type" to pageType.toString()
        )
    )

    /**
     * Carries only the recommender slot and page type, so a load event has none of the card or
     * property keys that a click sends.
     */
    data class RecommendedLoaded(
        private val recommenderPosition: RecommenderPosition,
        private val pageType: PageType
    ) : EventRecommendedProperty(
        name = "Recommender Loaded",
        extraProperties = arrayOf(
            "position" to recommenderPosition.position,
            "page_type" to pageType.toString()
        )
    )

}
