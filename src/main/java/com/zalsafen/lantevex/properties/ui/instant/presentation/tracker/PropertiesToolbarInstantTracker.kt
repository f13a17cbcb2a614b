/*
 * Reports the toolbar's filter and install actions by sending the matching instant-app event to
 * the tagging plan tracker, one fixed event per action.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.tracker

import com.zalsafen.lantevex.properties.view.tracker.PropertiesToolbarTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class PropertiesToolbarInstantTracker(private val tracker: TaggingPlanTracker) : PropertiesToolbarTracker {
    override fun trackFilters() = tracker.track(EventInstantApp.Filter)
    override fun trackInstall() = tracker.track(EventInstantApp.Install)
}
