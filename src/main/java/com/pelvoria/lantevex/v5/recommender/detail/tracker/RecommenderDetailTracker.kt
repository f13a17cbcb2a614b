/*
 * Reports analytics for the recommender's property detail screen. The screen view goes to the
 * tagging plan tracker. Loading the first, previous or next recommended property all go through
 * one private method, which sends a DetailLoaded event built by two mappers. The same method then
 * sends a property view, tagged with the recommendation id, to the second tracker.
 */
package com.pelvoria.lantevex.v5.recommender.detail.tracker

import android.content.Context
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class RecommenderDetailTracker(
    private val context: Context,
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {

    /**
     * Sends only a screen event with no property data, so it can fire before any detail has
     * loaded.
     */
    fun trackRecommenderViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * Initial, previous and next loads are tracked the same way, since all three pass straight
     * through to sendTrackGetDetail.
     */
    fun trackGetRecommender(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String) {
        sendTrackGetDetail(propertyDetailDomainModel, recommenderId)
    }

    fun trackPreviousRecommender(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String) {
        sendTrackGetDetail(propertyDetailDomainModel, recommenderId)
    }

    fun trackNextRecommender(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String) {
        sendTrackGetDetail(propertyDetailDomainModel, recommenderId)
    }

    /**
     * Every load reports to both trackers in a fixed order: the tagging plan event first, then the
     * property view.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String) {
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )
        // recommenderId reaches only this call, through propertyDetailDomainTrackerMapper, and the
        // DetailLoaded event above does not carry it.
        lantevexTracker.trackPropertyView(
            context,
            propertyDetailDomainModel.let { propertyDetailDomainTrackerMapper.map(it, recommenderId) }
        )
    }

}
