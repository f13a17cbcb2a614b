/*
 * Passes the fixed EventInstantApp Install or InstallCancel event to the injected
 * TaggingPlanTracker; neither method keeps state or adds data to the event.
 */
package com.zalsafen.lantevex.base.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class InstantMessageTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackInstall() {
        val event = EventInstantApp.Install
        tracker.track(event)
    }

    fun trackInstallCancel() {
        val event = EventInstantApp.InstallCancel
        tracker.track(event)
    }

}
