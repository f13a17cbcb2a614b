/*
 * Forwards toolbar tracking calls to the tagging-plan tracker, mapping filter taps and install
 * taps to their instant-app events. No other toolbar events are tracked here.
 */
package com.zalsafen.lantevex.propertiesinstant.view.tracker

import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class PropertiesToolbarInstantTracker(
    private val tracker: TaggingPlanTracker
) : PropertiesToolbarTracker {

    override fun trackFilters() {
        tracker.track(EventInstantApp.Filter)
    }

    override fun trackInstall() {
        tracker.track(EventInstantApp.Install)
    }
}
