/*
 * Reports favorites-list screen views, list loads, ad impressions and errors to the
 * TaggingPlanTracker as screen or event objects. Each method is one independent call, and the
 * class holds no state beyond its two injected collaborators.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Screen

class FavoritesTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper
) {

    fun trackListFavoritesViewed() = tracker.track(Screen.FavouritesViewed())

    /**
     * The sort option is sent as its toString() text, so the tracked value is whatever that text
     * renders.
     */
    fun trackListFavoritesLoaded(sortBy: FilterSortBy) =
        tracker.track(Event.ListFavoritesLoaded(sortBy.toString()))

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        val merchans = propertiesListImpressionsMerchansMapper.map(impressions)
        // Null results from the mapper are dropped before the event is built.
        tracker.track(EventAdImpressions.ListFavorites(merchans.filterNotNull()))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.Favorites))
    }
}
