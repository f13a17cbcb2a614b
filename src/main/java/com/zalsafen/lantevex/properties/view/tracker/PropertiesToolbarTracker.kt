/*
 * Reports a map resize click from the properties toolbar, forwarding the caller's label unchanged
 * as the event label.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class PropertiesToolbarTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackChangeMode(label: String) {
        tracker.track(
            Event.MapResizeClicked(label = label)
        )
    }
}
