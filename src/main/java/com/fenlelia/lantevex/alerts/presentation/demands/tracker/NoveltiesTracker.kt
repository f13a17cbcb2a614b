/*
 * Reports which tab the user clicked, new ads or my alerts, sending one tracking event per call
 * through the injected tracker.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class NoveltiesTracker constructor(
    private val tracker: TaggingPlanTracker,
) {
    fun trackNewAdsTabClicked() {
        tracker.track(Event.NewAdsTabClicked)
    }

    fun trackMyAlertsTabClicked() {
        tracker.track(Event.MyAlertsTabClicked)
    }
}
