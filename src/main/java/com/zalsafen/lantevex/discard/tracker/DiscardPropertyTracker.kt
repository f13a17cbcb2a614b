/*
 * Sends analytics events about discarding and recovering ads through the tagging-plan tracker.
 * Each method builds one event and passes it straight to the tracker, keeping no state. The
 * discard event's payload comes from the mapper, which combines the icon model with the page type.
 */
package com.zalsafen.lantevex.discard.tracker

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.DiscardEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

@OpenClassOnDebug
class DiscardPropertyTracker(
    private val tracker: TaggingPlanTracker,
    private val discardEventTrackingMapper: DiscardEventTrackingMapper
) {

    fun trackAddDiscarded(discardIconTrackModel: DiscardIconTrackModel, pageType: PropertyPageType) {
        tracker.track(Event.AdDiscarded(
            discardEventTrackingMapper.map(discardIconTrackModel, pageType)
        ))
    }
    fun trackDiscardedAdded(pageType: PropertyPageType) {
        // Page type and form name are sent as plain strings through toString.
        tracker.track(
            Event.AdDiscardedSuccess(
                pageType.pageType.toString(),
                pageType.formName.toString()
            )
        )
    }

    fun trackDiscardedRecovered() {
        tracker.track(Event.AdRecovered())
    }
    fun trackGenericError() {
        // The error location is always RecoverDiscardedProperty, whoever the caller is.
        tracker.track(Event.GenericError(Event.GenericError.Where.RecoverDiscardedProperty))
    }
}
