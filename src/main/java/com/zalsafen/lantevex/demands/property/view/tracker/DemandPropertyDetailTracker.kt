/*
 * Sends analytics for the demand property detail screen. TaggingPlanTracker receives a
 * screen-viewed event and a detail-loaded event, and LantevexTracker receives a property view. The
 * presenter calls trackViewed when the screen is shown and trackGetDetail for each detail it
 * receives. Each payload is built by a separate injected mapper.
 */
package com.zalsafen.lantevex.demands.property.view.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class DemandPropertyDetailTracker(
    private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
    private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
    private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
    private val tracker: TaggingPlanTracker,
    private val lantevexTracker: LantevexTracker
) {
    fun trackViewed() {
        // Each call builds a new Screen.PropertyDetailViewed, so every call sends its own event.
        tracker.track(Screen.PropertyDetailViewed())
    }

    /**
     * Each loaded detail produces two events: a tagging-plan DetailLoaded event and a
     * LantevexTracker property view, both mapped from the same model.
     */
    fun trackGetDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        // DetailLoaded takes two mappings of the same detail: the general tracking mapping first
        // and the Merchan mapping second.
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )
        // This call runs only after the tagging-plan call returns; if mapping or tracking above
        // throws, this property view is never sent.
        lantevexTracker.trackPropertyView(
            propertyDetailDomainTrackerMapper.map(
                propertyDetailDomainModel,
                ""
            )
        )
    }

}
