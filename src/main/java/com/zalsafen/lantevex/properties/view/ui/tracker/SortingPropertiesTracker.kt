/*
 * Forwards a single omnibus banner link click to the injected tagging plan tracker as a fixed
 * event.
 */
package com.zalsafen.lantevex.properties.view.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class SortingPropertiesTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackOmnibusBannerLinkClicked() {
        tracker.track(Event.OmnibusBanner.LinkClicked)
    }
}
