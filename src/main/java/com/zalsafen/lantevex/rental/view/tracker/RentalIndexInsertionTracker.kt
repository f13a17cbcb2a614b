/*
 * Sends rental index insertion analytics to the tagging plan tracker. It records one screen-viewed
 * event, and an add error with reason NOT_INFORMED for an empty index.
 */
package com.zalsafen.lantevex.rental.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventRentalIndex
import com.zalsafen.lantevex.tracking.model.Screen

class RentalIndexInsertionTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackRentalIndexViewed() {
        tracker.track(Screen.RentalIndexInsertionViewed())
    }

    fun trackEmptyRentalIndex() {
        tracker.track(
            EventRentalIndex.Added.Error(EventRentalIndex.ErrorReason.NOT_INFORMED)
        )
    }
}
