/*
 * Reports viewing and loading of a recommended list to a tagging-plan tracker, and turns item
 * impressions into merchandising entries that it sends as one ad-impressions event. Each method
 * makes a single independent track call, and the class keeps no state beyond its two
 * collaborators.
 */
package com.pelvoria.lantevex.v5.recommender.list.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Merchan
import com.zalsafen.lantevex.tracking.model.Screen

class RecommenderListTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper
) {

    fun trackListViewed() {
        tracker.track(Screen.RecommendedViewed())
    }

    fun trackListLoaded() {
        tracker.track(Event.ListRecommendedLoaded())
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemViewModel>>) {
        val list: List<Merchan.List?> = propertiesListImpressionsMerchansMapper.map(impressions)
        // Null entries from the mapper are dropped, so a result of [a, null, b] tracks [a, b]. The
        // event is still sent when nothing remains, carrying an empty list.
        list.filterNotNull().let { merchans ->
            tracker.track(EventAdImpressions.ListRecommender(merchans))
        }
    }

}
