/*
 * Forwards map interactions to the TaggingPlanTracker as Event objects, one track call per method,
 * with no state of its own.
 */
package com.zalsafen.lantevex.map.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.SellType

class LantevexMapTracker(private val tracker: TaggingPlanTracker) {

    fun trackPoiClicked(sellType: SellType) {
        tracker.track(Event.MapPoiClicked(sellType))
    }

    fun trackMapCardShown(mapCardType: Event.MapCardType) {
        tracker.track(Event.MapCardShown(mapCardType.type))
    }

    fun trackActionValueClick(
        mapTrackingType: Event.MapTrackingTypeName,
        actionValue: Event.ActionValue
    ) {
        // Only the typeName and action fields are copied into the event, not the wrapping values.
        tracker.track(Event.MapCardAction(mapTrackingType.typeName, actionValue.action))
    }
}
