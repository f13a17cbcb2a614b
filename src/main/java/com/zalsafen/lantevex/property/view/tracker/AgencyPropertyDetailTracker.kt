/*
 * Sends tracking events for an agency's property detail screen. The viewed call records only a
 * screen event on the tagging-plan tracker. The previous, next and detail calls all funnel into
 * sendTrackGetDetail, so for the same model the three emit identical events and differ only in
 * which caller uses them.
 */
package com.zalsafen.lantevex.property.view.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

/**
 * Reports agency property detail loads to both the tagging-plan tracker and the Lantevex tracker.
 */
class AgencyPropertyDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {

    fun trackPropertyDetailViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * Navigation to the previous or next property is tracked as a plain detail load; no
     * navigation-specific event is sent.
     */
    fun trackPreviousProperty(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    fun trackNextProperty(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    fun trackDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        sendTrackGetDetail(propertyDetailDomainModel)
    }

    /**
     * Each load sends two events: the tagging-plan DetailLoaded event and then a property view on
     * the Lantevex tracker.
     */
    private fun sendTrackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        // The DetailLoaded event carries two separate mappings of the same domain model, one from
        // each tracking mapper.
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )

        // propertyDetailDomainTrackerMapper is used only here, and its second argument is always
        // passed as the empty string.
        lantevexTracker.trackPropertyView(propertyDetailDomainTrackerMapper.map(propertyDetailDomainModel, ""))
    }
}
