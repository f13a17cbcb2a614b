/*
 * Sends tracking events for the property detail screen. The screen view and the promotion
 * typology, description plan and banner clicks each produce a single tagging-plan event. The
 * banner event carries the caller's highlight and pack type strings unchanged. The get-detail,
 * previous and next calls share sendTrackGetDetail, so for the same model they emit the same pair
 * of events.
 */
package com.zalsafen.lantevex.property.view.tracker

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
 * Reports property detail screen views, loads and typology or banner clicks to the tagging-plan
 * tracker. Loads also go to the Lantevex tracker.
 */
class PropertyDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {

    /**
     * Takes no model: the screen event is built without property data, so it does not depend on
     * the detail having loaded.
     */
    fun trackViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    fun trackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    /**
     * Previous and next navigation reuse the load tracking, so each navigation step is reported as
     * a new detail load.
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

    fun trackTypologyDescriptionPlanClick() {
        tracker.track(Event.ShowDescriptionPlanClick)
    }

    /**
     * Both strings go into the banner event unchanged; any checking of their values is left to the
     * caller.
     */
    fun trackNewHomeHighlightButtonClicked(highlightTypes: String, packType: String) {
        tracker.track(EventCardBanner.BannerHomeClicked(highlightTypes, packType))
    }

    /**
     * Each load sends two events: the tagging-plan DetailLoaded event and then a property view on
     * the Lantevex tracker.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        // The tagging-plan event is sent first, and the Lantevex view is sent only after track
        // returns, so an exception from the first call stops the second.
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )

        lantevexTracker.trackPropertyView(propertyDetailDomainTrackerMapper.map(propertyDetailDomainModel, ""))
    }
}
