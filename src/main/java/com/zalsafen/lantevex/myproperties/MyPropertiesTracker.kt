/*
 * Turns user actions on the own-listings screen into tagging-plan events. Each public method
 * builds one fixed event, filling in only the arguments it receives, and hands it to the injected
 * TaggingPlanTracker. The methods share no state and can be called in any order.
 */
package com.zalsafen.lantevex.myproperties

import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.EventPta
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.myads.EventAdDeleted
import com.zalsafen.lantevex.tracking.model.myads.EventOnlineValuation

class MyPropertiesTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackMyPropertiesViewed() {
        tracker.track(EventViewed.MyAdsViewed)
    }

    fun trackAdDeletionConfirmationViewed() {
        // This screen event is created anew on every call rather than reused as a single object.
        tracker.track(Screen.AdDeletionConfirmationViewed())
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.MyProperties))
    }

    /**
     * Both identifiers go into the deletion event unchanged, with no checks for empty values.
     */
    fun trackAdDeleted(propertyId: String, transaction: String) {
        tracker.track(
            EventAdDeleted(propertyId, transaction)
        )
    }

    fun trackPtaButtonClicked(source: EventPta.OpenClickSource) {
        tracker.track(EventPta.Insertion.OpenClicked(source))
    }

    fun trackDraftEditButtonClicked() {
        tracker.track(EventPta.Insertion.Draft.DraftEditMessageClicked)
    }

    fun trackDraftEditButtonShowed() {
        tracker.track(EventPta.Insertion.Draft.DraftEditMessageShowed)
    }

    fun trackOnlineValuationClicked() {
        tracker.track(EventOnlineValuation())
    }
}
