/*
 * Reports property detail activity seen from the map: a screen view, the detail-loaded event and
 * two typology clicks. The methods are independent and hold no state. trackMapPropertyDetail is
 * the only one that writes to both trackers, mapping the same domain model three ways.
 */
package com.zalsafen.lantevex.map.view.tracker

import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.MerchanPropertyDetailTrackingMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackerMapper
import com.zalsafen.lantevex.property.ui.tracker.mapper.PropertyDetailDomainTrackingMapper
import com.zalsafen.lantevex.tracker.LantevexTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class MapPropertyDetailTracker(
        private val propertyDetailDomainTrackerMapper: PropertyDetailDomainTrackerMapper,
        private val propertyDetailDomainTrackingMapper: PropertyDetailDomainTrackingMapper,
        private val merchanPropertyDetailTrackingMapper: MerchanPropertyDetailTrackingMapper,
        private val tracker: TaggingPlanTracker,
        private val lantevexTracker: LantevexTracker
) {

    /**
     * Takes no model, so it can be sent whether or not property data has loaded.
     */
    fun trackMapPropertyDetailViewed() {
        tracker.track(Screen.PropertyDetailViewed())
    }

    fun trackMapPropertyDetail(propertyDetailDomainModel: PropertyDetailDomainModel) {
        // DetailLoaded combines two separate mappings of the same model, one from
        // propertyDetailDomainTrackingMapper and one from merchanPropertyDetailTrackingMapper.
        tracker.track(
            Event.DetailLoaded(
                propertyDetailDomainTrackingMapper.map(propertyDetailDomainModel),
                merchanPropertyDetailTrackingMapper.map(propertyDetailDomainModel)
            )
        )

        // Runs after the tagging-plan event. If that track call throws, this property view is
        // never sent.
        lantevexTracker.trackPropertyView(propertyDetailDomainTrackerMapper.map(propertyDetailDomainModel, ""))
    }

    fun trackPromotionTypologyClick() {
        tracker.track(Event.DetailShowPromotionTypology)
    }

    fun trackTypologyDescriptionPlanClick() {
        tracker.track(Event.ShowDescriptionPlanClick)
    }
}
