/*
 * Sends recommender detail analytics to two trackers. Screen views and click events go only to the
 * tagging plan tracker. Every detail load, whether first, previous or next, goes through one
 * private path. That path emits a DetailLoaded event built from two mappers, plus a property view
 * report that also carries the recommender id.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Screen and event tracking for the recommender detail, sent to both TaggingPlanTracker and
 * LantevexTracker.
 */
class RecommenderDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker,
) {

    fun trackRecommenderViewed() {
        // The recommender screen is reported as the generic property detail screen. It goes to the
        // tagging plan tracker only.
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * trackGetRecommender, trackPreviousRecommender and trackNextRecommender all send identical
     * events. The trackers cannot tell an initial load from moving to a neighbour.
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

    fun trackPromotionTypologyClick() {
        // This click event and the next one carry no payload and reach only the tagging plan
        // tracker.
        tracker.track(Event.DetailShowPromotionTypology)
    }

    fun trackTypologyDescriptionPlanClick() {
        tracker.track(Event.ShowDescriptionPlanClick)
    }

    /**
     * Each call produces two reports from the same domain model, DetailLoaded on the tagging plan
     * tracker and a property view on the second tracker. Only the second report includes the
     * recommender id.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel, recommenderId: String) {
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )
        lantevexTracker.trackPropertyView(
            propertyDetailDomainTrackerMapper.map(
                propertyDetailDomainModel,
                recommenderId
            )
        )
    }

}
