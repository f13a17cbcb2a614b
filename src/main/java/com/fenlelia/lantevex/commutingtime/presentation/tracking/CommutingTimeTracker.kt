/*
 * Sends commuting-time analytics events to the tagging-plan tracker. Most methods send a fixed
 * event. The show-ads event first has the mapper combine the transport method and minutes into a
 * tracking configuration. The search event turns its page-type string into a PageType.
 */
package com.fenlelia.lantevex.commutingtime.presentation.tracking

import com.fenlelia.lantevex.commutingtime.presentation.mapper.CommutingTimeTransportMethodMapper
import com.fenlelia.lantevex.commutingtime.presentation.model.TransportOptions
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import java.util.Locale

class CommutingTimeTracker constructor(
    private val tracker: TaggingPlanTracker,
    private val commutingTimeTransportMethodMapper: CommutingTimeTransportMethodMapper
) {
    fun trackShowAdsClicked(
        pageType: String,
        position: String,
        transportMethod: TransportOptions,
        commuteTimeInMinutes: Int
    ) {
        // The mapper merges the transport method and commute minutes into one configuration value
        // that the event carries.
        val commutingTimeTrackingConfig = commutingTimeTransportMethodMapper.mapCommutingTimeTrackingConfiguration(
            transportMethod, commuteTimeInMinutes
        )

        tracker.track(Event.CommutingTimeShowAdsClicked(pageType, position, commutingTimeTrackingConfig))
    }

    fun trackSearchClicked(
        pageType: String,
        transaction: String,
        propertyType: String
    ) {
        // The page type is uppercased with Locale.ROOT, so "list" becomes LIST whatever the device
        // locale. A string that matches no PageType makes valueOf throw IllegalArgumentException.
        tracker.track(
            Event.SearchClicked(
                PageType.valueOf(pageType.uppercase(Locale.ROOT)),
                "label" to "commute_time",
                "transaction" to transaction,
                "property" to propertyType
            )
        )
    }

    fun trackSuggestFormClicked() {
        tracker.track(Event.CommutingTimeSuggestFormClicked)
    }

    fun trackGeolocationButtonClicked() {
        tracker.track(Event.GeolocationButtonClicked("commuting_form_geolocation"))
    }

    fun trackJourneyTimeSelected() {
        tracker.track(Event.CommutingTimeJourneyTimeSelected)
    }
}
