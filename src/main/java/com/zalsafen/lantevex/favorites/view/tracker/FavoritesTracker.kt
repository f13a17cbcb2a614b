/*
 * Reports favorites-list screen views, list loads and item impressions to the tagging-plan
 * tracker, turning impressions into merchan entries through the mapper before sending them.
 */
package com.zalsafen.lantevex.favorites.view.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Screen

class FavoritesTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper
) {

    fun trackListFavoritesViewed() {
        tracker.track(Screen.FavouritesViewed())
    }

    fun trackListFavoritesLoaded() {
        tracker.track(Event.ListFavoritesLoaded())
    }

    /**
     * Each call sends exactly one impression event for the whole batch it is given.
     */
    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemViewModel>>) {
        val list = propertiesListImpressionsMerchansMapper.map(impressions)
        // Null entries from the mapper are dropped; if all are null, an event with an empty list
        // is still sent.
        tracker.track(EventAdImpressions.ListFavorites(list.filterNotNull()))
    }

}
