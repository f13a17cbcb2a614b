/*
 * Reports recommender-list analytics through a TaggingPlanTracker, and each method builds one
 * screen, event or ad-impression model and makes a single track call. It keeps no state of its
 * own, so callers decide when and how often each report fires. Impression batches go through the
 * merchan mapper before they are tracked.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.tracker

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventAdImpressions
import com.zalsafen.lantevex.tracking.model.Screen

class RecommenderListTracker(
    private val tracker: TaggingPlanTracker,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackListViewed() {
        tracker.track(Screen.RecommendedViewed())
    }

    fun trackListLoaded() {
        tracker.track(Event.ListRecommendedLoaded())
    }

    fun trackListItemsMerchan(impressions: List<ItemImpression<ItemPresentationModel>>) {
        val merchansMap = propertiesListImpressionsMerchansMapper.map(impressions)
        // Null entries from the mapper are dropped, so only impressions it could map reach the
        // event.
        tracker.track(EventAdImpressions.ListRecommender(merchansMap.filterNotNull()))
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.RecommenderList))
    }
}
