/*
 * Reports property detail analytics. Screen-view, promotion-typology and new-home banner clicks go
 * only to the tagging plan tracker. Loading a detail and moving to the previous or next property
 * all go through sendTrackGetDetail, which feeds both sinks from one PropertyDetailDomainModel.
 * The class keeps no state of its own, so its methods can be called in any order.
 */
package com.pelvoria.lantevex.v5.property.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventCardBanner
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Sends property detail analytics to two sinks: the tagging plan tracker and lantevexTracker.
 */
class PropertyDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {

    /**
     * Sent as a Screen rather than an Event, and it carries no property data.
     */
    fun trackViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    fun trackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    /**
     * Previous and next navigation send exactly the same events as the first load, so the event
     * type alone cannot tell the three apart.
     */
    fun trackPreviousProperty(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    fun trackNextProperty(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    fun trackPromotionTypologyClick() {
        tracker.track(Event.DetailShowPromotionTypology)
    }

    /**
     * highlightTypes is passed through unchanged as the banner event's payload.
     */
    fun trackNewHomeHighlightButtonClicked(highlightTypes: String) {
        tracker.track(EventCardBanner.BannerNewHomeClicked(highlightTypes))
    }

    /**
     * The same model is mapped three times, once per mapper. The DetailLoaded event is tracked
     * first, then lantevexTracker's property view, and no error handling sits between them.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )
        lantevexTracker.trackPropertyView(propertyDetailDomainTrackerMapper.map(propertyDetailDomainModel, ""))
    }
}
